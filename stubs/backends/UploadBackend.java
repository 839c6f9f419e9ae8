// Stand-in for the transport's upload backend and its server, which can't be had here:
// it encodes each event's payload as Base64, as it would go on the wire.
package backends;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import transport.EventInternal;

public final class UploadBackend implements TransportBackend {

    @Override
    public EventInternal encode(EventInternal event) {
        return new EventInternal(Base64.getEncoder().encodeToString(event.payload.getBytes(StandardCharsets.UTF_8)));
    }
}
