/*
 * Base for Dart-side senders. It owns a MessageCodec that consults this registrar and an identity
 * map that gives each sent instance a number. The ignoringCalls flag is read by senders to skip
 * the channel entirely.
 */
package registry;

import java.util.IdentityHashMap;
import java.util.Map;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** Sends to the Dart side, where each instance stands as an identifier kept here. */
public class ApiRegistrar {
    public boolean ignoringCalls;

    public final BinaryMessenger messenger;

    private final MessageCodec codec = new MessageCodec(this);

    /**
     * IdentityHashMap compares by reference, so two equal but distinct objects get different
     * identifiers.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public ApiRegistrar(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public MessageCodec getCodec() {
        return codec;
    }

    /**
     * The new number is the map size before insertion: A gets 0, B gets 1, and A again gets 0.
     * Synchronized so two threads cannot hand out the same number.
     */
    public synchronized long identifierOf(Object instance) {
        return identifiers.computeIfAbsent(instance, i -> (long) identifiers.size());
    }
}
