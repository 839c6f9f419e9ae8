package callbacks;

import messaging.ErrorApi;

/**
 * Holds the Dart-side ErrorApi that errors are reported through.
 */
public final class ErrorCallbackHolder {
    public final ErrorApi api;

    public ErrorCallbackHolder(ErrorApi api) {
        this.api = api;
    }
}
