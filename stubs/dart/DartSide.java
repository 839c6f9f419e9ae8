// Stand-in for the Dart side of the Flutter engine: keeps what it is sent and answers each message with success.
package dart;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import messaging.BinaryMessenger;
import messaging.ErrorApi;

public final class DartSide implements BinaryMessenger, ErrorApi {
    public final List<String> channels = new CopyOnWriteArrayList<>();

    public final List<byte[]> messages = new CopyOnWriteArrayList<>();

    public final List<Object[]> errors = new CopyOnWriteArrayList<>();

    @Override
    public void send(String channel, byte[] message, Consumer<byte[]> reply) {
        channels.add(channel);
        messages.add(message);
        reply.accept("[]".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void error(String code, String message, Object details) {
        errors.add(new Object[]{code, message, details});
    }
}
