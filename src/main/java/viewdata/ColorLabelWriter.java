package viewdata;

import android.content.Context;

import sdk.AppContext;

/** Keeps each path's predicted name in the app's "color_labels" preferences. */
public final class ColorLabelWriter {

    public static void write(String pathID, String name) {
        AppContext.get().getSharedPreferences("color_labels", Context.MODE_PRIVATE).edit()
                .putString(pathID, name).apply();
    }
}
