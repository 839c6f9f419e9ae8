package encoding;

import transport.EventInternal;

/**
 * Turns one event into another; implemented by every TransportBackend.
 */
public interface TransportEncoder {

    EventInternal encode(EventInternal event);
}
