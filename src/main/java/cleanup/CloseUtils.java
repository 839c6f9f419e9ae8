/*
 * Closes a Closeable, logging an IOException instead of throwing it.
 */
package cleanup;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    public static void closeQuietly(Closeable closeable, String message) {
        // A null closeable is ignored; a RuntimeException from close still propagates.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("CloseUtils", message, e);
            }
        }
    }
}
