/*
 * Click handler that starts a subscription purchase from the account screen and then leaves it. It
 * reads the billing helper and its loaded product details from the fragment, builds flow
 * parameters around the product's first subscription offer and hands them to the billing client.
 * When no details are loaded it shows an error toast instead.
 */
package app.account.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import app.billing.BillingHelper;
import app.util.ViewUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function, so it fits where a view-click lambda is expected; the fragment supplies
 * the billing helper and the navigation.
 */
public final class BillingPurchaseClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public BillingPurchaseClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        BillingHelper billingHelper = this.fragment.billingHelper;
        // An unset billing helper throws the uninitialized-property exception, so the throw null
        // after it is never reached.
        if (billingHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
            throw null;
        }
        Activity activity = this.fragment.requireActivity();
        ProductDetails productDetails = billingHelper.productDetails;
        // Details stay null until the product has been loaded, so the user gets a long toast and
        // no purchase starts.
        if (productDetails == null) {
            Toast.makeText(activity,
                    activity.getString(R.string.error_occurred_please_contact), Toast.LENGTH_LONG).show();
        } else {
            // Buy the first subscription offer of the loaded product
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            // A null offer list throws here, and an empty one throws at first(), before any flow
            // is launched.
            Intrinsics.checkNotNull(offers);
            List<BillingFlowParams.ProductDetailsParams> productDetailsParams = CollectionsKt.listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(CollectionsKt.first(offers).getOfferToken())
                            .build());
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParams)
                    .build();
            billingHelper.billingClient.launchBillingFlow(activity, flowParams);
        }
        // Runs on both branches, so the account screen closes whether or not the purchase flow was
        // launched.
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
