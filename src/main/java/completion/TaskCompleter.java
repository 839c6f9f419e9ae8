package completion;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes one Void task: success when given null, failure with the exception otherwise.
 */
public final class TaskCompleter {
    public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    /**
     * A TaskCompletionSource can be completed once; a second call throws IllegalStateException.
     */
    public void complete(Exception e) {
        if (e == null) {
            source.setResult(null);
        } else {
            source.setException(e);
        }
    }
}
