package compat;

/**
 * An immutable pair of an error code and its description.
 */
public final class ErrorArgs {
    public final int code;

    public final String description;

    public ErrorArgs(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
