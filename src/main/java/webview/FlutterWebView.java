package webview;

/**
 * Holds the WebViewHost that forwards its events.
 */
public final class FlutterWebView {
    public final WebViewHost host;

    public FlutterWebView(WebViewHost host) {
        this.host = host;
    }
}
