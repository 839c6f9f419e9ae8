package pigeon;

import java.util.Arrays;
import java.util.List;

import results.FailureResult;

import webview.FlutterApiError;

/**
 * Helpers for building failure results and argument lists.
 */
public final class PigeonCodecs {

    public static FailureResult createFailure(FlutterApiError error) {
        return new FailureResult(error);
    }

    public static List<Object> toArgs(Object a, Object b, Object c, Object d) {
        // Arrays.asList gives a fixed-size list of four that keeps nulls in place.
        return Arrays.asList(a, b, c, d);
    }
}
