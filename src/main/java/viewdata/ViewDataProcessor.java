package viewdata;

import java.util.HashSet;

public final class ViewDataProcessor {
    public static final HashSet<String> processedIds = new HashSet<>();

    /** The names the model may answer, in the order of the view's values. */
    public final String[] colorNames;

    public ViewDataProcessor(String... colorNames) {
        this.colorNames = colorNames;
    }
}
