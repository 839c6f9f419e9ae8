package webview;

import messaging.BinaryMessenger;

import registry.ApiRegistrar;

/**
 * An ApiRegistrar with nothing added; WebViewHost uses it for its messenger, codec and
 * ignoringCalls flag.
 */
public final class WebViewChannel extends ApiRegistrar {

    public WebViewChannel(BinaryMessenger messenger) {
        super(messenger);
    }
}
