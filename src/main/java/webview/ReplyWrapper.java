package webview;

import java.util.List;

import errors.ErrorFactory;

import results.CallResult;

/**
 * Turns a decoded answer from the Dart side into a CallResult for a ReplyCallback.
 */
public final class ReplyWrapper {
    public final ReplyCallback callback;

    public final String channelName;

    public ReplyWrapper(ReplyCallback callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
    }

    /** No answer fails with "channel-error"; (code, message, details) fails with them; else success. */
    public void reply(List list) {
        // Null means no answer or an undecodable one, reported with the channel's name.
        if (list == null) {
            callback.invoke(new CallResult(ErrorFactory.create("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", "")));
        } else if (list.size() == 3) {
            callback.invoke(new CallResult(
                    ErrorFactory.create((String) list.get(0), (String) list.get(1), list.get(2))));
        } else {
            callback.invoke(new CallResult(null));
        }
    }
}
