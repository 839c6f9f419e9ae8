package rollouts;

import java.util.concurrent.atomic.AtomicMarkableReference;

import persistence.SessionStorage;

/**
 * Holds the current rollout for a session together with its storage.
 */
public final class RolloutsContext {
    /**
     * Starts as null and unmarked; the reference and its mark are read and changed atomically
     * together.
     */
    public final AtomicMarkableReference<String> currentRollout = new AtomicMarkableReference<>(null, false);

    public final SessionStorage storage;

    public RolloutsContext(SessionStorage storage) {
        this.storage = storage;
    }
}
