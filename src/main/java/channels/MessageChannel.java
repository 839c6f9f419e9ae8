/*
 * Sends one list to the Dart side on a named channel and hands the decoded answer to a
 * ReplyWrapper. The codec turns the list into bytes for the BinaryMessenger. The reply lambda
 * decodes whatever bytes come back. A three-item answer such as ["e","m",null] reaches the wrapper
 * as an error, and no answer becomes a channel error.
 */
package channels;

import java.util.List;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

import webview.ReplyWrapper;

public final class MessageChannel {
    public final BinaryMessenger messenger;

    public final String name;

    public final MessageCodec codec;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** An answer that is missing or can't be decoded reaches the reply as null. */
    public void send(List message, ReplyWrapper reply) {
        // The answer arrives through the messenger's consumer, possibly after send has returned.
        messenger.send(name, codec.encode(message), answer -> {
            try {
                reply.reply(answer == null ? null : codec.decode(answer));
            } catch (Exception e) {
                reply.reply(null);
            }
        });
    }
}
