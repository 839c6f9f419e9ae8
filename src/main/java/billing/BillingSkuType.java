package billing;

/**
 * The SKU kinds; storeName is the string the store's params constructor receives.
 */
public enum BillingSkuType {
    INAPP("inapp"),
    SUBS("subs");

    public final String storeName;

    BillingSkuType(String storeName) {
        this.storeName = storeName;
    }
}
