package results;

/**
 * Wraps the Throwable of a failed call.
 */
public final class FailureResult {
    public final Throwable error;

    public FailureResult(Throwable error) {
        this.error = error;
    }
}
