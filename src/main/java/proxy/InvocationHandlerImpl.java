/*
 * Invocation handler for a proxy standing in for the store's listener. Both constructors ignore
 * the proxy argument and keep only a completion Runnable. Each call through the proxy runs that
 * Runnable once.
 */
package proxy;

import billing.BillingClientProxy;
import billing.BillingProductProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The store's listener: when the store calls it back, the completion runnable runs. */
public final class InvocationHandlerImpl implements InvocationHandler {
    public final Runnable completion;

    public InvocationHandlerImpl(BillingClientProxy proxy, Runnable completion) {
        this.completion = completion;
    }

    public InvocationHandlerImpl(BillingProductProxy proxy, Object[] completion) {
        // The completion must be the first array element and a Runnable, or this throws.
        this.completion = (Runnable) completion[0];
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Runs for every method called through the proxy, whatever its name or arguments.
        completion.run();
        return null;
    }
}
