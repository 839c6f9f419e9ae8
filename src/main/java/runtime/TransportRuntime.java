package runtime;

import backends.TransportBackend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import scheduling.WorkScheduler;

import transport.EventInternal;
import transport.TransportContext;

/**
 * Holds the backends by name, the scheduler, and events waiting for upload.
 */
public final class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");

    /**
     * Maps a backend name to its backend.
     */
    public final Map<String, TransportBackend> backendRegistry;

    public final WorkScheduler scheduler;

    /** Encoded events per context, pending upload. */
    public final Map<TransportContext, List<EventInternal>> pending = new ConcurrentHashMap<>();

    public TransportRuntime(Map<String, TransportBackend> backendRegistry, WorkScheduler scheduler) {
        this.backendRegistry = backendRegistry;
        this.scheduler = scheduler;
    }
}
