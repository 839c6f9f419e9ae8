/*
 * Robolectric tests for error dispatch and app initialization through DispatchRunnable. One test
 * checks that kind 6 passes an error's code, message and details to the Dart-side ErrorApi. The
 * others run kind 7 on a separate thread with options built here. They check the name and options
 * in each InitResult, the static cache of extra data, and the failure messages for a missing
 * apiKey or applicationId.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import callbacks.ErrorCallbackHolder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import coreplugin.FirebaseInitializer;
import coreplugin.FirebaseOptionsHolder;
import coreplugin.InitResult;

import dart.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorAndInitTest {

    @Test
    public void errorReachesTheErrorApi() {
        DartSide dart = new DartSide();
        // Expects exactly the three values given, in order, as the first recorded error.
        new DispatchRunnable(new ErrorCallbackHolder(dart), "denied", "No access", 42, 6).run();
        assertArrayEquals(new Object[]{"denied", "No access", 42}, dart.errors.get(0));
    }

    /**
     * Sets only apiKey, applicationId and extra; every other option stays null.
     */
    private static FirebaseOptionsHolder options(String apiKey, String applicationId, String extra) {
        FirebaseOptionsHolder options = new FirebaseOptionsHolder();
        options.apiKey = apiKey;
        options.applicationId = applicationId;
        options.extra = extra;
        return options;
    }

    /** Kind 7 must run off the main thread. */
    private static Task<Object> init(FirebaseOptionsHolder options, String name) throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        Thread thread = new Thread(new DispatchRunnable(
                new FirebaseInitializer(RuntimeEnvironment.getApplication()), options, name, source, 7));
        thread.start();
        // join waits for the runnable to finish, so the task is complete when it is returned,
        // provided the runnable completed it.
        thread.join();
        return source.getTask();
    }

    @Test
    public void namedAppsCompleteWithTheirOptions() throws Exception {
        // getResult throws if the task failed or is not complete, so these two lines also assert
        // success.
        InitResult first = (InitResult) init(options("key-a", "app-a", "{\"a\":1}"), "first").getResult();
        InitResult second = (InitResult) init(options("key-b", "app-b", null), "second").getResult();
        assertEquals("first", first.name);
        assertEquals("key-a", first.options.apiKey);
        assertEquals("second", second.name);
        assertEquals("key-b", second.options.apiKey);
        // The cache is static, so its entries outlive each test. Extra data is expected under the
        // app's name, and no entry is expected for a null extra.
        assertEquals("{\"a\":1}", FirebaseInitializer.cache.get("first"));
        assertFalse(FirebaseInitializer.cache.containsKey("second"));
    }

    @Test
    public void missingApiKeyOrApplicationIdFailsTheTask() throws Exception {
        // Validation failures are expected as the task's exception rather than thrown. An empty
        // apiKey and a null applicationId each have their own message.
        assertEquals("ApiKey must be set.", init(options("", "app-a", null), "a").getException().getMessage());
        assertEquals("ApplicationId must be set.", init(options("key", null, null), "b").getException().getMessage());
    }
}
