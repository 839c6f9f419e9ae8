package webview;

/**
 * Adds nothing to ReplyCallback; results go to the shared map under its kind.
 */
public final class ReplyHandler extends ReplyCallback {

    public ReplyHandler(int kind) {
        super(kind);
    }
}
