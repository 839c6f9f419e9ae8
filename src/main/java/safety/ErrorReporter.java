package safety;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Reports a throwable against a class or an instance, which is disabled from then on. */
public final class ErrorReporter {
    public static final Set<Object> disabled = ConcurrentHashMap.newKeySet();

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    public static void report(Object owner, Throwable t) {
        disabled.add(owner);
        Log.e("ErrorReporter", "Disabled " + owner, t);
    }
}
