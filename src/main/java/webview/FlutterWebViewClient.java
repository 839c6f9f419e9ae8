package webview;

public final class FlutterWebViewClient {
    public static int id;

    public final WebViewHost host;

    public FlutterWebViewClient(WebViewHost host) {
        this.host = host;
    }
}
