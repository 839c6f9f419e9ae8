// Stand-in for the store's billing library and service: the client that the proxies find by reflection.
// It answers as for a user who has paid for nothing, and keeps what it was asked.
package store;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    public final List<Params> asked = new CopyOnWriteArrayList<>();

    public void querySkuDetailsAsync(Params params, Listener listener) {
        asked.add(params);
        listener.onDetailsResponse(Collections.emptyList());
    }

    public void queryProductDetailsAsync(Params params, Listener listener) {
        querySkuDetailsAsync(params, listener);
    }

    public static final class Params {
        public final String type;

        public final List ids;

        public Params(String type, List ids) {
            this.type = type;
            this.ids = ids;
        }
    }

    public interface Listener {

        void onDetailsResponse(List details);
    }
}
