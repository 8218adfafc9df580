/*
 * Binder proxy for an app-open full-screen content callback. Each callback method takes a fresh
 * parcel from obtainData and writes any argument into it. It then sends the parcel through
 * transact with that method's own code: 1 shown, 2 dismissed, 3 failed to show, 4 impression, 5
 * clicked.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import client.ErrorInfo;

public final class AppOpenCallbackProxy extends BaseProxy implements AppOpenCallback {
    public AppOpenCallbackProxy(IBinder iBinder) {
        // The descriptor string and the codes used below must match the remote interface, or a
        // call reaches the wrong remote method.
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback", 0);
    }

    @Override
    public final void onAdFailedToShow(ErrorInfo error) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, error);
        transact(3, data);
    }

    @Override
    public final void onAdClicked() {
        transact(5, obtainData());
    }

    @Override
    public final void onAdImpression() {
        transact(4, obtainData());
    }

    @Override
    public final void onAdDismissed() {
        transact(2, obtainData());
    }

    @Override
    public final void onAdShown() {
        transact(1, obtainData());
    }
}
