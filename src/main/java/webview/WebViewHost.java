/*
 * Forwards WebView client events to the Dart side. Each event method passes its four arguments and
 * callback to send. send either fails the callback at once, when the registrar is ignoring calls,
 * or sends the arguments on a channel named after the method. The codec replaces the client,
 * WebView and other instances with their registrar identifiers, and ReplyWrapper turns the answer
 * into the callback's CallResult.
 */
package webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import channels.MessageChannel;

import errors.ErrorFactory;

import pigeon.PigeonCodecs;

import results.CallResult;

/** Sends a client's WebView events to the Dart side, on "...WebViewClient." plus the method's name. */
public final class WebViewHost {
    public final WebViewChannel channel;

    public WebViewHost(WebViewChannel channel) {
        this.channel = channel;
    }

    /**
     * The arguments go in the order client, webView, isDialog, isUserGesture.
     */
    public void onCreateWindow(Object client, WebView webView, Message isDialog, Message isUserGesture,
            ReplyCallback callback) {
        send("onCreateWindow", client, webView, isDialog, isUserGesture, callback);
    }

    public void onReceivedSslError(Object client, WebView webView, SslErrorHandler handler, SslError error,
            ReplyCallback callback) {
        send("onReceivedSslError", client, webView, handler, error, callback);
    }

    public void onReceivedHttpError(Object client, WebView webView, WebResourceRequest request,
            WebResourceResponse response, ReplyCallback callback) {
        send("onReceivedHttpError", client, webView, request, response, callback);
    }

    private void send(String method, Object a, Object b, Object c, Object d, ReplyCallback callback) {
        // For example, onReceivedHttpError sends on
        // "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError".
        String name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method;
        // When set, nothing is sent and the callback receives an "ignore-calls-error" failure
        // right away.
        if (channel.ignoringCalls) {
            callback.invoke(new CallResult(
                    ErrorFactory.create("ignore-calls-error", "Calls to Dart are being ignored.", "")));
        } else {
            // A new MessageChannel is built per call. It shares the registrar's codec, so instance
            // identifiers stay the same across calls.
            new MessageChannel(channel.messenger, name, channel.getCodec())
                    .send(PigeonCodecs.toArgs(a, b, c, d), new ReplyWrapper(callback, name, 0));
        }
    }
}
