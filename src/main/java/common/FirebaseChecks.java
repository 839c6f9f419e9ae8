package common;

import android.text.TextUtils;

/**
 * Argument check that rejects null or empty strings.
 */
public final class FirebaseChecks {

    public static void checkNotEmpty(String message, String value) {
        // TextUtils.isEmpty is true for both null and "", and the message becomes the exception's
        // message.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
