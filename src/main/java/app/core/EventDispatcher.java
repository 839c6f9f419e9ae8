/*
 * Holds the index of the window whose events it dispatches.
 */
package app.core;

public final class EventDispatcher {
    public final int windowIndex;

    public EventDispatcher(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}
