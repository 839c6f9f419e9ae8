package webview;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import results.CallResult;

/** Keeps the result of a call to the Dart side under its kind, where the caller can read it. */
public class ReplyCallback {
    public static final Map<Integer, CallResult> results = new ConcurrentHashMap<>();

    public final int kind;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    public void invoke(CallResult result) {
        results.put(kind, result);
    }
}
