package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import compat.ErrorArgs;

import dart.DartSide;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.FailureResult;

import webview.FlutterApiError;
import webview.FlutterWebView;
import webview.FlutterWebViewClient;
import webview.ReplyCallback;
import webview.WebViewChannel;
import webview.WebViewHost;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    private final DartSide dart = new DartSide();

    private final WebViewChannel channel = new WebViewChannel(dart);

    private final FlutterWebView view = new FlutterWebView(new WebViewHost(channel));

    private final FlutterWebViewClient client = new FlutterWebViewClient(new WebViewHost(channel));

    private final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
            WebResourceRequest.class.getClassLoader(), new Class[]{WebResourceRequest.class}, (p, m, a) -> null);

    private WebView webView;

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        ReplyCallback.results.clear();
    }

    /** Runs the kind, and checks what reached the Dart side and the callback's result. */
    private void check(Object client, Object third, Object fourth, int kind, String method, int callback)
            throws Exception {
        new DispatchRunnable(client, webView, third, fourth, kind).run();
        int last = dart.messages.size() - 1;
        assertEquals(PREFIX + method, dart.channels.get(last));
        Object args = channel.getCodec().decode(dart.messages.get(last));
        assertEquals(Arrays.asList(channel.identifierOf(client), channel.identifierOf(webView),
                channel.identifierOf(third), channel.identifierOf(fourth)).toString(), args.toString());
        assertNull(ReplyCallback.results.get(callback).value);
    }

    @Test
    public void eachKindSendsItsEventToDart() throws Exception {
        Message dialog = Message.obtain();
        Message gesture = Message.obtain();
        SslErrorHandler handler = new SslErrorHandler();
        SslError sslError = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), "https://x");
        WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, null);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "lookup";
            }
        };
        check(view, dialog, gesture, 8, "onCreateWindow", 10);
        check(view, handler, sslError, 9, "onReceivedSslError", 16);
        check(view, request, new ErrorArgs(-2, "lookup"), 10, "onReceivedRequestErrorCompat", 12);
        check(view, request, response, 11, "onReceivedHttpError", 17);
        check(client, request, error, 12, "onReceivedRequestError", 4);
        check(client, request, response, 13, "onReceivedHttpError", 26);
        check(client, dialog, gesture, 14, "onCreateWindow", 1);
        check(client, handler, sslError, 15, "onReceivedSslError", 5);
    }

    /** Runs kind 10 for a client on that channel; its callback's failure. */
    private FlutterApiError failure(WebViewChannel on) {
        new DispatchRunnable(new FlutterWebView(new WebViewHost(on)), webView, request, null, 10).run();
        return (FlutterApiError) ((FailureResult) ReplyCallback.results.get(12).value).error;
    }

    @Test
    public void ignoredCallsSendNothing() {
        channel.ignoringCalls = true;
        assertEquals("ignore-calls-error", failure(channel).code);
        new DispatchRunnable(client, webView, request, null, 12).run();
        assertNull(ReplyCallback.results.get(4));
        assertTrue(dart.messages.isEmpty());
    }

    private FlutterApiError answered(String answer) {
        return failure(new WebViewChannel((name, message, reply) ->
                reply.accept(answer == null ? null : answer.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void errorOrNoAnswerFailsTheCallback() {
        FlutterApiError error = answered("[\"denied\", \"Not allowed\", 3]");
        assertEquals("denied", error.code);
        assertEquals("Not allowed", error.getMessage());
        assertEquals(3, error.details);
        error = answered(null);
        assertEquals("channel-error", error.code);
        assertTrue(error.getMessage().contains(PREFIX + "onReceivedRequestErrorCompat"));
    }
}
