/*
 * Stores a session's rollout data as UTF-8 text files in that session's folder. Writes replace the
 * file's whole content. A failed write is logged as a warning and never thrown, so callers cannot
 * tell it failed. serialize turns a list into a JSON-array string without touching disk.
 */
package persistence;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A session's files: "current-rollout", "rollouts" (or "internal-rollouts") and "rollouts-state". */
public final class SessionStorage {
    public static final Charset charset = StandardCharsets.UTF_8;

    public final FileStore fileStore;

    public SessionStorage(File root) {
        this.fileStore = new FileStore(root);
    }

    public void putCurrentRollout(String sessionId, String rollout) {
        writeMessage(fileStore.getSessionFile(sessionId, "current-rollout"), rollout);
    }

    /**
     * The internal flag picks the file; the map is written as one JSON object, for example
     * {"r1":"v2"}.
     */
    public void putRollouts(String sessionId, Map assignments, boolean internal) {
        writeMessage(fileStore.getSessionFile(sessionId, internal ? "internal-rollouts" : "rollouts"),
                new JSONObject(assignments).toString());
    }

    public static void writeMessage(File file, String message) {
        try {
            // Files.write creates or truncates the file, so each write replaces what was there.
            Files.write(file.toPath(), message.getBytes(charset));
        } catch (IOException e) {
            Log.w("SessionStorage", "Failed to write " + file, e);
        }
    }

    /** The state as a JSON array; throws for a value JSON can't hold. */
    public static String serialize(List state) throws JSONException {
        JSONStringer json = new JSONStringer().array();
        for (Object item : state) {
            // JSONObject.wrap converts maps, collections and arrays into JSON types before they
            // are appended.
            json.value(JSONObject.wrap(item));
        }
        return json.endArray().toString();
    }

    public static void deleteFile(File file) {
        // The boolean from delete is ignored, so a missing or locked file goes unreported.
        file.delete();
    }
}
