package coreplugin;

import firebaseapp.FirebaseOptions;

/**
 * The app name and options that a completed init task carries.
 */
public final class InitResult {
    public final String name;

    public final FirebaseOptions options;

    public InitResult(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }
}
