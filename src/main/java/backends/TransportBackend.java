package backends;

import encoding.TransportEncoder;

/**
 * A backend adds nothing to TransportEncoder, so anything that can encode an event can serve as
 * one.
 */
public interface TransportBackend extends TransportEncoder {
}
