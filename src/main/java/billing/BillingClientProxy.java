/*
 * Wraps a billing client object whose type is known only at run time. The constructor finds a
 * public method named querySkuDetailsAsync on the client's class. It takes that method's second
 * parameter type as the listener type and its first as the params class handed to a
 * SkuDetailsLoader.
 */
package billing;

import java.lang.reflect.Method;

/** The store's client, found by reflection: its querySkuDetailsAsync(params, listener). */
public final class BillingClientProxy {
    public final Object billingClient;

    public final Class clientClass;

    public final Method method;

    public final Class listenerClass;

    public final SkuDetailsLoader skuDetailsLoader;

    public BillingClientProxy(Object billingClient) {
        this.billingClient = billingClient;
        this.clientClass = billingClient.getClass();
        // getMethods order is unspecified, so if overloads share this name, which one is picked is
        // not fixed.
        this.method = BillingReflection.find(clientClass, "querySkuDetailsAsync");
        // The listener type is the one a proxy listener must implement when the method is invoked.
        this.listenerClass = method.getParameterTypes()[1];
        this.skuDetailsLoader = new SkuDetailsLoader(method.getParameterTypes()[0]);
    }
}
