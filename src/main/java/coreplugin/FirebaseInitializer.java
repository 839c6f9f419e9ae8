package coreplugin;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the application Context for initialization.
 */
public final class FirebaseInitializer {
    /**
     * Static, so shared by every instance; a plain HashMap, so use from several threads needs
     * outside synchronization.
     */
    public static final HashMap<String, String> cache = new HashMap<>();

    public final Context context;

    public FirebaseInitializer(Context context) {
        this.context = context;
    }
}
