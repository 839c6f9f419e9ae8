/*
 * An immutable handle for an app: its Context, options and name.
 */
package firebaseapp;

import android.content.Context;

public final class FirebaseAppHandle {
    public final Context context;

    public final FirebaseOptions options;

    public final String name;

    /**
     * Private, so create is the one way to build a handle.
     */
    private FirebaseAppHandle(Context context, FirebaseOptions options, String name) {
        this.context = context;
        this.options = options;
        this.name = name;
    }

    /**
     * Adds no logic over the constructor; each call returns a new handle.
     */
    public static FirebaseAppHandle create(Context context, FirebaseOptions options, String name) {
        return new FirebaseAppHandle(context, options, name);
    }
}
