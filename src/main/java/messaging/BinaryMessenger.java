package messaging;

import java.util.function.Consumer;

/** Sends bytes on a named channel and hands the answer (null for none) back; the Flutter engine implements it. */
public interface BinaryMessenger {

    void send(String channel, byte[] message, Consumer<byte[]> reply);
}
