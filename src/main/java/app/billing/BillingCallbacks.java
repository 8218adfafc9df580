package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.ads.tasks.f_2;
import app.ads.tasks.g_2;

import ze.l_2;

/**
 * Holds the helper that every billing result is forwarded to. The constructor's variant value is
 * never stored, so all instances behave the same.
 */
public final class BillingCallbacks {
    public final BillingHelper helper;

    // Every variant keeps a reference to the same helper
    public BillingCallbacks(BillingHelper helper, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                this.helper = helper;
                return;
            }
            this.helper = helper;
            return;
        }
        this.helper = helper;
    }

    // Callback set in BillingClient constructor
    public void onPurchasesUpdated(f_2 billingResult, List purchases) {
        // Purchases are handled only when the response code is 0 and a list was delivered. Any
        // other code leaves the helper's flags as they are.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : (ArrayList<Purchase>) l_2.D(purchases)) {
                helper.handlePurchase(purchase);
            }
        }
    }

    // Callback for the purchases query
    public void onQueryPurchasesResponse(f_2 result, List purchases) {
        // Iterate over the list provided by the billing library
        for (Purchase purchase : (List<Purchase>) purchases) {
            helper.handlePurchase(purchase);
        }
        // Set billingReady status
        helper.billingReady = result.a == 0;
    }

    // Callback for the product details query
    public void onProductDetailsResponse(f_2 billingResult, List productDetails) {
        // The failure paths in BillingHelper call this with an empty list, so productDetails is
        // overwritten even when the query did not run.
        helper.productDetails = (g_2) l_2.F(productDetails);
    }
}
