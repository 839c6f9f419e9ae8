package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Writes one info-level log line per recorded value set.
 */
public final class LogBridge {

    public static void record(String name, String buttonText, float[] values) {
        // For example, ("a", "OK", {1.0, 2.0}) logs "a <- OK [1.0, 2.0]"; a null array prints as
        // "null".
        Log.i("LogBridge", name + " <- " + buttonText + " " + Arrays.toString(values));
    }
}
