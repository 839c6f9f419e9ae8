package webview;

public final class FlutterWebView {
    public static int id;

    public final WebViewHost host;

    public FlutterWebView(WebViewHost host) {
        this.host = host;
    }
}
