package webview;

/**
 * RuntimeException carrying an error code and details; its message is the error message.
 */
public final class FlutterApiError extends RuntimeException {
    public final String code;

    public final Object details;

    public FlutterApiError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
