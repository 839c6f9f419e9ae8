/*
 * Runnable whose behavior is chosen by kind. Kind 1 appends the event to the runtime's pending
 * list for its context, and any other kind does nothing.
 */
package common;

import java.util.concurrent.CopyOnWriteArrayList;

import runtime.TransportRuntime;

import transport.EventInternal;
import transport.TransportContext;

public final class SchedulerTask implements Runnable {
    public final TransportRuntime runtime;

    public final TransportContext context;

    public final EventInternal event;

    public final int kind;

    public SchedulerTask(TransportRuntime runtime, TransportContext context, EventInternal event, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // ConcurrentHashMap.computeIfAbsent is atomic, so tasks for the same context share one
            // list. TransportContext does not override equals, so contexts are matched by
            // identity.
            runtime.pending.computeIfAbsent(context, c -> new CopyOnWriteArrayList<>()).add(event);
        }
    }
}
