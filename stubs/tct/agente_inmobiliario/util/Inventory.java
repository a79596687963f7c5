// Stand-in for the in-app billing helper: the purchases a query found (see IabHelper).
package tct.agente_inmobiliario.util;

import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public Purchase getPurchase(String sku) {
        for (Purchase purchase : purchases)
            if (purchase.getSku().equals(sku))
                return purchase;
        return null;
    }
}
