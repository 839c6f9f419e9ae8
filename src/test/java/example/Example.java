package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.core.DispatchRunnable;
import app.core.EventDispatcher;
import app.core.LoadEventInfo;
import app.core.LoadEventListener;
import app.core.MediaLoadData;

import backends.TransportBackend;
import backends.UploadBackend;

import callbacks.ErrorCallbackHolder;

import completion.TaskCompleter;

import dart.DartSide;

import executors.SyncExecutor;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runtime.TransportRuntime;

import transport.EventInternal;
import transport.TransportContext;

/** Posts kinds 0, 4 and 6 to the main Looper and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        LoadEventListener listener = (windowIndex, info, data) ->
                System.out.println("kind 0: load event for window " + windowIndex);
        main.post(new DispatchRunnable(new EventDispatcher(3), listener, new LoadEventInfo(), new MediaLoadData(), 0));

        TransportRuntime runtime = new TransportRuntime(
                Collections.<String, TransportBackend>singletonMap("upload", new UploadBackend()), new SyncExecutor());
        TransportContext context = new TransportContext("upload");
        TaskCompleter completer = new TaskCompleter();
        main.post(new DispatchRunnable(runtime, context, completer, new EventInternal("hello"), 4));

        DartSide dart = new DartSide();
        main.post(new DispatchRunnable(new ErrorCallbackHolder(dart), "denied", "No access", null, 6));

        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("kind 4: sent " + completer.source.getTask().isSuccessful() + ", stored "
                + runtime.pending.get(context).get(0).payload);
        System.out.println("kind 6: error API got " + Arrays.toString(dart.errors.get(0)));
    }
}
