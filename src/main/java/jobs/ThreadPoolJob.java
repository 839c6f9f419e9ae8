package jobs;

import com.google.android.gms.tasks.TaskCompletionSource;

import coreplugin.FirebaseInitializer;
import coreplugin.InitResult;

import firebaseapp.FirebaseAppHandle;

/**
 * Runnable that, for kind 23, completes its task with an InitResult built from the app's name and
 * options. For any other kind it does nothing, and the task stays incomplete.
 */
public final class ThreadPoolJob implements Runnable {
    public final FirebaseAppHandle app;

    public final TaskCompletionSource task;

    public final int kind;

    public ThreadPoolJob(FirebaseInitializer initializer, FirebaseAppHandle app, TaskCompletionSource task, int kind) {
        this.app = app;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23) {
            try {
                task.setResult(new InitResult(app.name, app.options));
            } catch (Exception e) {
                task.setException(e);
            }
        }
    }
}
