/*
 * Maps a session ID and a file name to a file in that session's folder under the root.
 */
package persistence;

import java.io.File;

/** One folder per session under the root. */
public final class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    public File getSessionFile(String sessionId, String name) {
        File folder = new File(root, sessionId);
        // Creates the folder on every lookup, even when the caller only reads; the mkdirs result
        // is ignored. For example, ("s1", "rollouts") returns root/s1/rollouts.
        folder.mkdirs();
        return new File(folder, name);
    }
}
