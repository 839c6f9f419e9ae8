package app.core;

/**
 * Has no fields or methods and carries no state.
 */
public final class SampleStream {
}
