package billing;

import java.util.List;

/** Builds the store's query parameters through their (String type, List ids) constructor. */
public final class SkuDetailsLoader {
    public final Class paramsClass;

    public SkuDetailsLoader(Class paramsClass) {
        this.paramsClass = paramsClass;
    }

    public Object load(BillingSkuType type, List ids) throws ReflectiveOperationException {
        return paramsClass.getConstructor(String.class, List.class).newInstance(type.storeName, ids);
    }
}
