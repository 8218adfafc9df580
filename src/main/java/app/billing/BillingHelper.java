/*
 * Connects to the Play Billing client for one subscription product and keeps derived state on
 * itself: whether the last purchases query succeeded, whether a purchased item of that product was
 * seen, and that product's details. The constructor builds the client with a BillingCallbacks
 * listener and starts the connection. A successful setup requests product details and queries
 * purchases. Each purchase the callbacks receive goes to handlePurchase, which launches an
 * AcknowledgePurchaseJob for purchased, unacknowledged items and sets adsRemoved; the
 * acknowledgement response runs queryPurchases again.
 */
package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import kotlinx.coroutines.CoroutineScopeKt;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class BillingHelper {
    public final BillingClient billingClient;
    /**
     * False while a purchases query is outstanding; set from the response code when
     * onQueryPurchasesResponse runs.
     */
    public boolean billingReady;
    /**
     * Reset to false at the start of every purchases query and set to true only in handlePurchase,
     * so between a reset and the response it reads false.
     */
    public boolean adsRemoved;
    /**
     * Null until the first details response, then the first returned product or null.
     */
    public ProductDetails productDetails;
    /**
     * Runs the acknowledgement jobs off the main thread.
     */
    public final CoroutineScope scope;

    public BillingHelper(Application application) {
        BillingCallbacks callbacks = new BillingCallbacks(this, 0);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Purchases completed in a purchase flow reach onPurchasesUpdated on these callbacks,
        // which forwards them to handlePurchase only when the response code is 0.
        this.billingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(callbacks).build();

        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details and purchases are queried only after a setup result with code 0.
                // Any other result leaves both flags unchanged.
                if (billingResult.getResponseCode() == 0) {
                    BillingHelper helper = BillingHelper.this;
                    Objects.requireNonNull(helper);
                    List<QueryProductDetailsParams.Product> productList = CollectionsKt.listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("monthly_remove_ads")
                                    .setProductType("subs")
                                    .build());
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

                    BillingCallbacks detailsCallbacks = new BillingCallbacks(helper, 2);
                    // The result arrives through the callbacks, an empty list when the query fails.
                    helper.billingClient.queryProductDetailsAsync(queryProductDetailsParams, detailsCallbacks);
                    // Sent right after the details request without waiting for its answer; the two
                    // responses can arrive in either order.
                    BillingHelper.queryPurchases(BillingHelper.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        // The connection is asynchronous; until setup succeeds both flags keep their default
        // false.
        this.billingClient.startConnection(listener);
    }

    // Queries the subscription purchases and reports them to the callbacks
    public static final void queryPurchases(BillingHelper helper) {
        // Cleared before the asynchronous query, so stale true values are not read while the
        // answer is pending.
        helper.billingReady = false;
        helper.adsRemoved = false;

        BillingCallbacks callbacks = new BillingCallbacks(helper, 1);
        helper.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                callbacks);
    }

    // Acknowledges the purchase if needed and marks ads as removed for the subscription
    public final void handlePurchase(Purchase purchase) {
        // In the billing library state 1 is PURCHASED; a pending purchase (state 2) neither gets
        // acknowledged nor sets adsRemoved.
        int purchaseState = purchase
                .getPurchaseState();

        boolean isPurchased = purchaseState == 1;

        if (isPurchased) {
            boolean isAcknowledged = purchase
                    .isAcknowledged();

            if (!isAcknowledged) {
                AcknowledgePurchaseParams.Builder ackParamsBuilder = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken());
                // The null continuation is not used to run the job: launch calls create with its
                // own completion, which builds a new instance.
                AcknowledgePurchaseJob acknowledgePurchaseJob = new AcknowledgePurchaseJob(this, ackParamsBuilder, null);
                BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, acknowledgePurchaseJob);
            }
        }

        ArrayList productIds = new ArrayList<>();

        // A purchase can list several product ids, so each one is checked.
        productIds.addAll(purchase.getProducts());

        for (String productId : (ArrayList<String>) productIds) {
            // Example: a purchased item listing "monthly_remove_ads" sets the flag at once, before
            // any acknowledgement finishes; a pending one with the same id leaves it false.
            if (isPurchased && Intrinsics.areEqual(productId, "monthly_remove_ads")) {
                this.adsRemoved = true;
            }
        }
    }
}
