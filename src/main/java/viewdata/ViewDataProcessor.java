package viewdata;

public final class ViewDataProcessor {
    /** The names the model may answer, in the order of the view's values. */
    public final String[] colorNames;

    public ViewDataProcessor(String... colorNames) {
        this.colorNames = colorNames;
    }
}
