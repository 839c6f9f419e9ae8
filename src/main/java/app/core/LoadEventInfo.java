package app.core;

/**
 * Has no fields or methods; instances are passed through unchanged to a listener.
 */
public final class LoadEventInfo {
}
