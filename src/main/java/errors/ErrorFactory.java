package errors;

import pigeon.PigeonCodecs;

import results.FailureResult;

import webview.FlutterApiError;

/**
 * Builds a FailureResult wrapping a FlutterApiError with the given code, message and details.
 */
public final class ErrorFactory {

    public static FailureResult create(String code, String message, Object details) {
        return PigeonCodecs.createFailure(new FlutterApiError(code, message, details));
    }
}
