package billing;

import java.lang.reflect.Method;
import java.util.List;

/** The store's client, found by reflection: its queryProductDetailsAsync(params, listener). */
public final class BillingProductProxy {
    public final Object billingClient;

    public final Class clientClass;

    public final Method method;

    public final Class productClass;

    private final SkuDetailsLoader loader;

    public BillingProductProxy(Object billingClient) {
        this.billingClient = billingClient;
        this.clientClass = billingClient.getClass();
        this.method = BillingReflection.find(clientClass, "queryProductDetailsAsync");
        this.productClass = method.getParameterTypes()[1];
        this.loader = new SkuDetailsLoader(method.getParameterTypes()[0]);
    }

    /** The query parameters, or null when there is no ID to ask for. */
    public Object queryProducts(BillingSkuType type, List ids) throws ReflectiveOperationException {
        return ids.isEmpty() ? null : loader.load(type, ids);
    }
}
