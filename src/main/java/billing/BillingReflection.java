/*
 * Reflection helpers: look up a public method by name and call it on a receiver checked against a
 * class.
 */
package billing;

import java.lang.reflect.Method;

public final class BillingReflection {

    public static Object invoke(Class clazz, Method method, Object receiver, Object... args)
            throws ReflectiveOperationException {
        // clazz.cast throws ClassCastException when the receiver is not an instance of clazz,
        // before the method is called.
        return method.invoke(clazz.cast(receiver), args);
    }

    public static Method find(Class clazz, String name) {
        // getMethods includes inherited public methods; the first with a matching name wins.
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
