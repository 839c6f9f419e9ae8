package results;

/** A call's success value, or its FailureResult. */
public final class CallResult {
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}
