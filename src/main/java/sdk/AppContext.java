package sdk;

import android.content.Context;

/** The application Context, set once by the app at start. */
public final class AppContext {
    private static Context context;

    public static void set(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
