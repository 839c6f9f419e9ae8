package transport;

/**
 * An event holding a string payload.
 */
public final class EventInternal {
    public final String payload;

    public EventInternal(String payload) {
        this.payload = payload;
    }
}
