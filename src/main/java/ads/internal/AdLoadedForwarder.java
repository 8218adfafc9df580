/*
 * Forwards a loaded ad from h3 to a mediation listener. The ur is wrapped in vr and then m3.a_2,
 * stored on the lx listener taken from the callback, and the listener's remote peer is then told
 * through n(). The callback must be an m3.e_2 whose listener is an lx, or the casts throw
 * ClassCastException.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class AdLoadedForwarder extends lr {
    public final e4.g_2.a_2 callback;

    @Override
    public final void h3(ur loadedAd) {
        e4.g_2.a_2 currentCallback = callback;
        vr wrappedAd = new vr(loadedAd);
        m3.e_2 adapterListener = (m3.e_2) currentCallback;
        m4.l_2 mediationListener = adapterListener.x;
        AbstractAdViewAdapter abstractAdViewAdapter = adapterListener.w;
        m3.a_2 adWrapper = new m3.a_2(wrappedAd);
        lx bannerListener = (lx) mediationListener;
        Objects.requireNonNull(bannerListener);
        // Throws unless on the main thread, and does so before any listener state changes.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        d40.b("Adapter called onAdLoaded.");
        bannerListener.b = adWrapper;
        if (!(abstractAdViewAdapter instanceof AdMobAdapter)) {
            Object lock = new Object();
            new cx();
            synchronized (lock) {
            }
        }
        try {
            bannerListener.a.n();
        } catch (RemoteException e) {
            // A failed remote call is logged, not rethrown.
            d40.i("#007 Could not call remote method.", e);
        }
    }

    public AdLoadedForwarder(e4.g_2.a_2 callback) {
        this.callback = callback;
    }
}
