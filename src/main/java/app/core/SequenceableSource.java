package app.core;

/**
 * Interface with no methods, so any class can implement it without extra code.
 */
public interface SequenceableSource {
}
