package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds the helper that every billing result is forwarded to. The constructor's variant value is
 * never stored, so all instances behave the same.
 */
public final class BillingCallbacks implements PurchasesUpdatedListener, PurchasesResponseListener,
        ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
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
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Purchases are handled only when the response code is 0 and a list was delivered. Any
        // other code leaves the helper's flags as they are.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : new ArrayList<>(purchases)) {
                helper.handlePurchase(purchase);
            }
        }
    }

    // Callback for the purchases query
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // Iterate over the list provided by the billing library
        for (Purchase purchase : (List<Purchase>) purchases) {
            helper.handlePurchase(purchase);
        }
        // Set billingReady status
        helper.billingReady = result.getResponseCode() == 0;
    }

    // Callback for the product details query
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {
        // A failed query gives an empty list, so productDetails is overwritten even then.
        helper.productDetails = CollectionsKt.firstOrNull(productDetails);
    }

    // Callback for the acknowledgement: after acknowledging (or failing to), the purchases are
    // queried again
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingHelper.queryPurchases(helper);
    }
}
