package util;

import android.content.Context;

/**
 * Reads the device's primary locale.
 */
public final class LocaleUtils {

    public static String currentLocale(Context context) {
        // Takes the first locale in the configuration's list as a language tag, for example
        // "en-US".
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }
}
