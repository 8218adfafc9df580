/*
 * Checks that BillingHelper removes ads only while the store reports a purchased remove-ads
 * subscription. The helper is built on the application. TestPurchases sets which purchases the
 * billing client reports, and each static queryPurchases call reads them into adsRemoved again.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.TestPurchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingHelperTest {

    @After
    public void unpaidAgain() {
        // Owned purchases live in a static list on BillingClient, so without this clear a purchase
        // from one test would still count in the next.
        TestPurchases.clear();
    }

    @Test
    public void unpaidUntilTheRemoveAdsSubscriptionIsPurchased() throws Exception {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication());
        // Connected, the product known, nothing bought: ads stay.
        assertTrue(helper.billingReady);
        assertFalse(helper.adsRemoved);
        assertEquals("monthly_remove_ads", helper.productDetails.getProductId());

        // A pending purchase does not remove the ads yet.
        TestPurchases.own("{\"productId\":\"monthly_remove_ads\",\"purchaseState\":4,\"purchaseToken\":\"t1\"}");
        // The purchase in the list has purchaseState 4, and adsRemoved must stay false for it.
        BillingHelper.queryPurchases(helper);
        assertTrue(helper.billingReady);
        assertFalse(helper.adsRemoved);

        // Cleared first so the pending purchase is gone and only the purchased, acknowledged one
        // is owned.
        TestPurchases.clear();
        TestPurchases.own("{\"productId\":\"monthly_remove_ads\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t2\"}");
        BillingHelper.queryPurchases(helper);
        assertTrue(helper.adsRemoved);

        // A subscription that is gone turns the ads back on at the next query.
        TestPurchases.clear();
        // With nothing owned, adsRemoved goes back to false, so each query recomputes it instead
        // of keeping it once set.
        BillingHelper.queryPurchases(helper);
        assertFalse(helper.adsRemoved);
    }
}
