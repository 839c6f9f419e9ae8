/*
 * Robolectric tests for load-event dispatch and billing queries through DispatchRunnable. Kind 0
 * is expected to pass the dispatcher's window index, info and data to the listener. Kinds 1 and 2
 * are expected to query a store fake through BillingClientProxy and BillingProductProxy and then
 * run the completion once. A query that throws is expected to disable the proxy's class in
 * ErrorReporter.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.BillingClientProxy;
import billing.BillingProductProxy;
import billing.BillingSkuType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import safety.ErrorReporter;

import store.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class MediaAndBillingTest {
    /**
     * Records each query in asked, with the type string and ID list it received.
     */
    private final BillingClient store = new BillingClient();

    private final AtomicInteger completions = new AtomicInteger();

    /**
     * Counts how many times a query completes.
     */
    private final Runnable completion = completions::incrementAndGet;

    private final List<String> ids = Arrays.asList("gems", "coins");

    @Before
    public void enableAll() {
        // ErrorReporter.disabled is static, so a class disabled in one test would otherwise stay
        // disabled in the next.
        ErrorReporter.disabled.clear();
    }

    @Test
    public void loadEventReachesListenerWithWindowIndex() {
        LoadEventInfo info = new LoadEventInfo();
        MediaLoadData data = new MediaLoadData();
        Object[] got = new Object[3];
        LoadEventListener listener = (windowIndex, i, d) -> {
            got[0] = windowIndex;
            got[1] = i;
            got[2] = d;
        };
        // The listener is expected to receive index 7 and the very same info and data instances.
        new DispatchRunnable(new EventDispatcher(7), listener, info, data, 0).run();
        assertArrayEquals(new Object[]{7, info, data}, got);
    }

    @Test
    public void skuQueryAsksStoreThenCompletes() {
        // Kind 1 is expected to ask the store with SUBS's store name, "subs", and the same ID
        // list.
        new DispatchRunnable(new BillingClientProxy(store), completion, BillingSkuType.SUBS, ids, 1).run();
        assertEquals("subs", store.asked.get(0).type);
        assertEquals(ids, store.asked.get(0).ids);
        assertEquals(1, completions.get());
    }

    @Test
    public void productQueryAsksStoreThenCompletesUnlessNoIds() {
        BillingProductProxy proxy = new BillingProductProxy(store);
        new DispatchRunnable(proxy, completion, BillingSkuType.INAPP, ids, 2).run();
        assertEquals("inapp", store.asked.get(0).type);
        assertEquals(ids, store.asked.get(0).ids);
        assertEquals(1, completions.get());

        // An empty ID list makes queryProducts return null. The store count and completion count
        // are both expected to stay at 1.
        new DispatchRunnable(proxy, completion, BillingSkuType.INAPP, Collections.emptyList(), 2).run();
        assertEquals(1, store.asked.size());
        assertEquals(1, completions.get());
    }

    @Test
    public void throwingQueryIsReportedAndDisablesTheClass() {
        BillingClientProxy proxy = new BillingClientProxy(store);
        // A null type makes building the params throw, since load reads type.storeName. The
        // expected result is that the class, not this instance, is marked disabled.
        new DispatchRunnable(proxy, completion, null, ids, 1).run();
        assertTrue(ErrorReporter.isDisabled(BillingClientProxy.class));

        // Once the class is disabled, even a valid query is expected to reach neither the store
        // nor the completion. The empty asked list also shows that the failing call asked nothing.
        new DispatchRunnable(proxy, completion, BillingSkuType.SUBS, ids, 1).run();
        assertTrue(store.asked.isEmpty());
        assertEquals(0, completions.get());
    }

}
