package app.billing;

import android.text.TextUtils;

import cf.e_2;
import cf.i_2;

import gf.p_2;

import app.ads.tasks.f_2;
import app.ads.tasks.j_2;
import app.ads.tasks.k_2;
import app.ads.tasks.q_2;

import coroutine.b0_2;

import s5.g_2;

/**
 * Acknowledges one purchase. On every path that cannot start the acknowledgement, purchases are
 * queried again so the helper's flags are refreshed.
 */
@e_2(c = "com.pritedor.time.tracker.domain.BillingHelper$acknowledgePurchaseIfNeeded$1", f = "BillingHelper.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseJob extends i_2 implements p_2 {
    public final l2.a_2.a_3 acknowledgeParams;
    public final BillingHelper helper;

    public AcknowledgePurchaseJob(BillingHelper billingHelper, l2.a_2.a_3 acknowledgeParamsBuilder, af.d_2<? super AcknowledgePurchaseJob> continuation) {
        super(2, (af.d_2) continuation);
        this.helper = billingHelper;
        this.acknowledgeParams = acknowledgeParamsBuilder;
    }

    @Override
    public final af.d_2<ye.p_2> c(Object obj, af.d_2<?> continuation) {
        // Each launch gets a fresh job that shares the same helper and token builder.
        return (af.d_2<ye.p_2>) (af.d_2) new AcknowledgePurchaseJob(this.helper, this.acknowledgeParams, (af.d_2) continuation);
    }

    @Override
    public Object i(Object obj, Object obj2) {
        b0_2 coroutineScope = (b0_2) obj;
        af.d_2 continuation = (af.d_2) obj2;
        // A new job is built and q is run on it directly, and i returns Unit.
        AcknowledgePurchaseJob acknowledgePurchaseJob = new AcknowledgePurchaseJob(this.helper, this.acknowledgeParams, continuation);
        ye.p_2 unit = ye.p_2.a;
        acknowledgePurchaseJob.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        s7.d_2.u(obj);
        BillingHelper billingHelper = this.helper;
        l2.b_2 client = billingHelper.billingClient;
        String purchaseToken = this.acknowledgeParams.a;
        // A null token throws. An empty token gets past this check and is only logged below.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        l2.a_2 ackParams = new l2.a_2();
        ackParams.a = purchaseToken;
        BillingCallbacks callbacks = new BillingCallbacks(billingHelper, 3);

        // After acknowledging (or failing to), the purchases are queried again
        l2.c_2 billingClient = (l2.c_2) client;
        // Each of these failure branches re-queries purchases instead of reporting an error. When
        // f returns non-null, no query is made from this method.
        if (!billingClient.a()) {
            f_2 result = q_2.j;
            BillingHelper.queryPurchases(callbacks.helper);
        } else if (TextUtils.isEmpty(ackParams.a)) {
            g_2.f("BillingClient", "Please provide a valid purchase token.");
            f_2 result = q_2.g;
            BillingHelper.queryPurchases(callbacks.helper);
        } else if (!billingClient.k) {
            f_2 result = q_2.b;
            BillingHelper.queryPurchases(callbacks.helper);
        } else if (billingClient.f(new j_2(billingClient, ackParams, callbacks), 30000L,
                new k_2(callbacks, (android.support.v4.media.b_2) null), billingClient.b()) == null) {
            // The client's error result is fetched and then discarded; only the re-query follows.
            billingClient.d();
            BillingHelper.queryPurchases(callbacks.helper);
        }

        return ye.p_2.a;
    }
}
