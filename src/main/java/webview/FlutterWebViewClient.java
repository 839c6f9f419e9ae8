package webview;

/**
 * Holds the WebViewHost that forwards its events.
 */
public final class FlutterWebViewClient {
    public final WebViewHost host;

    public FlutterWebViewClient(WebViewHost host) {
        this.host = host;
    }
}
