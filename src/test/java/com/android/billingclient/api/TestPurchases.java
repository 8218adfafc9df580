package com.android.billingclient.api;

/**
 * Test-only switch of the billing stand-in: makes the store report a purchase as owned, or
 * forgets all of them (unpaid again).
 */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void own(String purchaseJson) throws Exception {
        BillingClient.ownedPurchases.add(new Purchase(purchaseJson, ""));
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
    }
}
