package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backends.TransportBackend;
import backends.UploadBackend;

import completion.TaskCompleter;

import executors.SyncExecutor;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import persistence.SessionStorage;

import rollouts.RolloutsContext;

import runtime.TransportRuntime;

import transport.EventInternal;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class TransportAndRolloutsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final TransportRuntime runtime = new TransportRuntime(
            Collections.<String, TransportBackend>singletonMap("upload", new UploadBackend()), new SyncExecutor());

    private TaskCompleter send(TransportContext context, String payload) {
        TaskCompleter completer = new TaskCompleter();
        new DispatchRunnable(runtime, context, completer, new EventInternal(payload), 4).run();
        return completer;
    }

    @Test
    public void eventsAreStoredEncodedForTheirContexts() {
        TransportContext first = new TransportContext("upload");
        TransportContext second = new TransportContext("upload");
        assertTrue(send(first, "hello").source.getTask().isSuccessful());
        assertTrue(send(second, "bye").source.getTask().isSuccessful());
        assertEquals("aGVsbG8=", runtime.pending.get(first).get(0).payload);
        assertEquals("Ynll", runtime.pending.get(second).get(0).payload);
    }

    @Test
    public void unknownBackendFailsTheCompleter() {
        TaskCompleter completer = send(new TransportContext("missing"), "hello");
        Exception e = completer.source.getTask().getException();
        assertTrue(e instanceof IllegalArgumentException);
        assertEquals("Transport backend 'missing' is not registered", e.getMessage());
        assertTrue(runtime.pending.isEmpty());
    }

    @Test
    public void rolloutsArePersistedAndAFailedWriteLeavesNoState() throws Exception {
        RolloutsContext context = new RolloutsContext(new SessionStorage(folder.getRoot()));
        context.currentRollout.set("rollout-1", true);
        Map<String, String> assignments = Collections.singletonMap("rollout-1", "blue");
        List<Object> state = Collections.singletonList(Collections.singletonMap("rollout-1", "blue"));
        new DispatchRunnable(context, "session-1", assignments, state, 5).run();
        File session = new File(folder.getRoot(), "session-1");
        assertEquals("rollout-1", read(new File(session, "current-rollout")));
        assertEquals("{\"rollout-1\":\"blue\"}", read(new File(session, "rollouts")));
        assertEquals("[{\"rollout-1\":\"blue\"}]", read(new File(session, "rollouts-state")));

        List<Object> unwritable = Collections.singletonList(Collections.singletonMap("rollout-1", Double.NaN));
        new DispatchRunnable(context, "session-1", assignments, unwritable, 5).run();
        assertFalse(new File(session, "rollouts-state").exists());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), SessionStorage.charset);
    }
}
