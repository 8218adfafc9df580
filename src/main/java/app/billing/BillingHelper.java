package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import app.flow.q_2;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads.tasks.f_2;
import app.ads.tasks.g_2;
import app.ads.tasks.h_2;
import app.ads.tasks.j_2;
import app.ads.tasks.k_2;
import app.ads.tasks.u_2;

import org.json.JSONArray;
import org.json.JSONObject;

import coroutine.b0_2;
import coroutine.l0_2;

import s5.p_2;

import w5.x3_2;

import ze.l_2;

/**
 * Owns the billing client, connects it at construction, and tracks readiness and whether the
 * "monthly_remove_ads" subscription is purchased.
 */
public final class BillingHelper {
    public final l2.b_2 billingClient;
    public boolean billingReady;
    public boolean adsRemoved;
    public g_2 productDetails;
    public final b0_2 scope;

    public BillingHelper(Application application) {
        // The callbacks must exist before the client, because the client constructor takes them as
        // its purchase listener.
        BillingCallbacks callbacks = new BillingCallbacks(this, 0);
        this.scope = q_2.a(l0_2.b);
        this.billingClient = new l2.c_2(true, application, callbacks);

        l2.d_2 listener = new l2.d_2() {
            @Override
            public void a(f_2 billingResult) { // setup result
                // Product details and purchases are queried only after a setup result with code 0.
                // Any other result, including the "unavailable" one from the failed bind below,
                // leaves both flags unchanged.
                if (billingResult.a == 0) {
                    BillingHelper helper = BillingHelper.this;
                    Objects.requireNonNull(helper);
                    h_2.a_2 subsParamsBuilder = new h_2.a_2();
                    h_2.b_2.a_2 subsProductParams = new h_2.b_2.a_2();
                    subsProductParams.a = "monthly_remove_ads";
                    subsProductParams.b = "subs";
                    t7.c_2 productList = t7.c_2.s(new h_2.b_2(subsProductParams));
                    // There is only one product and it is of type "subs", so neither the empty
                    // check nor the mixed-type check can throw here. Adding an "inapp" product to
                    // this list would make it throw.
                    if (productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    boolean hasInApp = false;
                    boolean hasSubs = false;
                    for (h_2.b_2 product : (t7.c_2<h_2.b_2>) productList) {
                        hasInApp |= product.b.equals("inapp");
                        hasSubs |= product.b.equals("subs");
                    }
                    if (hasInApp && hasSubs) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    subsParamsBuilder.a = p_2.t(productList);
                    h_2 queryProductDetailsParams = new h_2(subsParamsBuilder);

                    l2.b_2 client = helper.billingClient;
                    BillingCallbacks detailsCallbacks = new BillingCallbacks(helper, 2);
                    l2.c_2 clientImpl = (l2.c_2) client;
                    f_2 result;
                    ArrayList list;
                    // Each branch that cannot start the query reports an empty list at once. When
                    // f returns non-null, the result arrives later through detailsCallbacks.
                    if (!clientImpl.a()) {
                        result = l2.q_2.j;
                        list = new ArrayList<>();
                        detailsCallbacks.onProductDetailsResponse(result, list);
                    } else if (!clientImpl.o) {
                        s5.g_2.f("BillingClient", "Querying product details is not supported.");
                        result = l2.q_2.o;
                        list = new ArrayList<>();
                        detailsCallbacks.onProductDetailsResponse(result, list);
                    } else if (clientImpl.f(new j_2(clientImpl, queryProductDetailsParams, detailsCallbacks), 30000L,
                            new k_2(detailsCallbacks, (android.support.v4.media.a_2) null), clientImpl.b()) == null) {
                        result = clientImpl.d();
                        list = new ArrayList<>();
                        detailsCallbacks.onProductDetailsResponse(result, list);
                    }
                    // Purchases are queried right away, without waiting for the product details
                    // result.
                    BillingHelper.queryPurchases(BillingHelper.this);
                }
            }

            @Override
            public void b() { // service disconnected
            }
        };
        l2.c_2 impl = (l2.c_2) this.billingClient;
        f_2 setupResult;

        // Only the fourth branch starts a connection. The other three hand a ready-made result
        // straight to the listener below.
        if (impl.a()) {
            s5.g_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = l2.q_2.i;
        } else if (impl.a == 1) {
            s5.g_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = l2.q_2.d;
        } else if (impl.a == 3) {
            s5.g_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = l2.q_2.j;
        } else {
            // State 1 is set before binding so a second call logs "already in the process" instead
            // of binding again. It is reset to 0 if the bind does not happen.
            impl.a = 1;
            androidx.appcompat.widget.j_2 receiverHolder = impl.d;
            Objects.requireNonNull(receiverHolder);
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            u_2 receiver = (u_2) receiverHolder.y;
            Context context = (Context) receiverHolder.x;
            // receiver.c keeps the broadcast receiver from being registered more than once across
            // setup attempts.
            if (!receiver.c) {
                context.registerReceiver((u_2) receiver.d.y, filter);
                receiver.c = true;
            }
            s5.g_2.e("BillingClient", "Starting in-app billing setup.");
            // The connection object carries the listener, so it must exist before bindService.
            // After a successful bind, the setup result reaches the listener through this object.
            impl.g = new l2.p_2(impl, listener);

            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> list = impl.e.getPackageManager().queryIntentServices(intent, 0);
            boolean connected = true;
            // Stays null when no billing service was found, so nothing extra is logged
            String errorMessage;

            if (list == null || list.isEmpty()) {
                connected = false;
                errorMessage = null;
            } else {
                // Only the first resolved service is considered. It must belong to
                // com.android.vending and have a class name.
                ServiceInfo serviceInfo = list.get(0).serviceInfo;
                if (serviceInfo == null) {
                    connected = false;
                    errorMessage = null;
                } else {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if (!"com.android.vending".equals(packageName) || className == null) {
                        connected = false;
                        errorMessage = "The device doesn't have valid Play Store.";
                    } else {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent serviceIntent = new Intent(intent);
                        serviceIntent.setComponent(componentName);
                        serviceIntent.putExtra("playBillingLibraryVersion", impl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE.
                        if (impl.e.bindService(serviceIntent, impl.g, 1)) {
                            connected = true;
                            errorMessage = "Service was bonded successfully.";
                        } else {
                            connected = false;
                            errorMessage = "Connection to Billing service is blocked.";
                        }
                    }
                }
            }

            if (!connected) {
                if (errorMessage != null) {
                    s5.g_2.f("BillingClient", errorMessage);
                }
            } else {
                s5.g_2.e("BillingClient", errorMessage);
                // Returning here skips listener.a below. The listener is called once the service
                // connection reports back.
                return; // Connection initiated successfully
            }

            // Reaches here only if !connected
            impl.a = 0;
            s5.g_2.e("BillingClient", "Billing service unavailable on device.");
            setupResult = l2.q_2.c;
        }

        listener.a(setupResult);
    }

    // Queries the subscription purchases and reports them to the callbacks
    public static final void queryPurchases(BillingHelper helper) {
        // Both flags are cleared before every query, so a subscription that no longer appears
        // turns adsRemoved off. While an asynchronous query is pending, both read false.
        helper.billingReady = false;
        helper.adsRemoved = false;

        l2.b_2 client = helper.billingClient;
        BillingCallbacks callbacks = new BillingCallbacks(helper, 1);
        l2.c_2 clientImpl = (l2.c_2) client;
        Objects.requireNonNull(clientImpl);
        f_2 result;
        if (!clientImpl.a()) {
            result = l2.q_2.j;
        } else if (TextUtils.isEmpty("subs")) {
            s5.g_2.f("BillingClient", "Please provide a valid product type.");
            result = l2.q_2.e;
        } else {
            // A non-null result means the query was started and its callback comes later. A null
            // result means it could not start, and the client's error result is reported at once.
            if (clientImpl.f(new j_2(clientImpl, "subs", callbacks), 30000L, new k_2(callbacks), clientImpl.b()) != null) {
                return;
            }
            result = clientImpl.d();
        }
        com.google.android.gms.internal.play_billing.b_2 playBillingList = p_2.x;
        // billingReady ends up true only if the reported result code is 0.
        callbacks.onQueryPurchasesResponse(result, s5.a_2.A);
    }

    // Acknowledges the purchase if needed and marks ads as removed for the subscription
    public final void handlePurchase(Purchase purchase) {
        // A JSON purchaseState of 4 maps to 2. Any other value, or a missing field (default 1),
        // maps to 1, which counts as purchased.
        int purchaseState = purchase
                .c
                .optInt(
                        "purchaseState",
                        1
                ) != 4 ? 1 : 2;

        boolean isPurchased = purchaseState == 1;

        if (isPurchased) {
            // A missing "acknowledged" field counts as acknowledged, so no job is started for it.
            boolean isAcknowledged = purchase
                    .c
                    .optBoolean("acknowledged", true);

            if (!isAcknowledged) {
                l2.a_2.a_3 ackParamsBuilder = new l2.a_2.a_3();
                JSONObject json = purchase.c;
                // The token is read from "token" and falls back to "purchaseToken".
                ackParamsBuilder.a = json.optString("token", json.optString("purchaseToken"));
                AcknowledgePurchaseJob acknowledgePurchaseJob = new AcknowledgePurchaseJob(this, ackParamsBuilder, null);
                // Acknowledgement runs asynchronously on the helper's scope, and this method does
                // not wait for it.
                x3_2.i(this.scope, l0_2.b, 0, acknowledgePurchaseJob, 2, null);
            }
        }

        ArrayList productIds = new ArrayList<>();

        // A "productIds" array wins over a single "productId". If the key exists but is not an
        // array, no ids are collected.
        if (purchase.c.has("productIds")) {
            JSONArray ids = purchase.c.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    productIds.add(ids.optString(i));
                }
            }
        } else if (purchase.c.has("productId")) {
            productIds.add(purchase.c.optString("productId"));
        }

        for (String productId : (ArrayList<String>) l_2.D(productIds)) {
            // Only purchased ones with this id set adsRemoved. Nothing here sets it back to false;
            // that happens only in queryPurchases.
            if (isPurchased && d3.b_2.f(productId, "monthly_remove_ads")) {
                this.adsRemoved = true;
            }
        }
    }
}
