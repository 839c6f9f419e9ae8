package executors;

import java.util.concurrent.Executor;

import scheduling.WorkScheduler;

/** Runs each task at once on the calling thread. */
public final class SyncExecutor implements WorkScheduler, Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
