/*
 * Runs the acknowledgement of one purchase as the coroutine body that BillingHelper.handlePurchase
 * launches on the IO dispatcher. The job carries the helper and an acknowledgement params builder
 * holding the purchase token. invokeSuspend builds the params and passes them to the helper's
 * billing client, with a BillingCallbacks object that receives the acknowledgement response.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

/**
 * Acknowledges one purchase. Purchases are then queried again so the helper's flags are
 * refreshed.
 */
@DebugMetadata(c = "com.pritedor.time.tracker.domain.BillingHelper$acknowledgePurchaseIfNeeded$1", f = "BillingHelper.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Built by handlePurchase with the purchase token already set, and built only inside
    // invokeSuspend.
    public final AcknowledgePurchaseParams.Builder acknowledgeParams;
    // Supplies the billing client for the request and the target of the follow-up purchases query.
    public final BillingHelper helper;

    // Arity 2 given to super matches the (scope, continuation) pair that invoke receives.
    public AcknowledgePurchaseJob(BillingHelper billingHelper, AcknowledgePurchaseParams.Builder acknowledgeParamsBuilder, Continuation<? super AcknowledgePurchaseJob> continuation) {
        super(2, (Continuation) continuation);
        this.helper = billingHelper;
        this.acknowledgeParams = acknowledgeParamsBuilder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both fields into a fresh instance, so each start of the coroutine gets its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new AcknowledgePurchaseJob(this.helper, this.acknowledgeParams, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // A new job is built and invokeSuspend is run on it directly, and invoke returns Unit.
        AcknowledgePurchaseJob acknowledgePurchaseJob = new AcknowledgePurchaseJob(this.helper, this.acknowledgeParams, continuation);
        Unit unit = Unit.INSTANCE;
        acknowledgePurchaseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed result; on the first run obj is
        // Unit.
        ResultKt.throwOnFailure(obj);
        BillingHelper billingHelper = this.helper;
        // A null token throws.
        AcknowledgePurchaseParams ackParams = this.acknowledgeParams.build();
        // The variant number does not change what the constructor stores.
        BillingCallbacks callbacks = new BillingCallbacks(billingHelper, 3);

        // After acknowledging (or failing to), the purchases are queried again
        billingHelper.billingClient.acknowledgePurchase(ackParams, callbacks);

        // Returns without suspending; the acknowledgement result arrives later through the
        // callbacks.
        return Unit.INSTANCE;
    }
}
