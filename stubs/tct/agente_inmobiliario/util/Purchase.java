// Stand-in for the in-app billing helper: a subscription purchase; only a test creates one (see IabHelper).
package tct.agente_inmobiliario.util;

public class Purchase {
    private final String sku;
    private final long purchaseTime;

    Purchase(String sku, long purchaseTime) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
