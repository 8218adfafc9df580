package app.melvibex;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.u0_2;
import d3.Intrinsics;
import gf.Function0;
import hf.Lambda;
import ye.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final androidx.fragment.app.r_2 activity;

    public final Lazy owner;

    @Override
    public Object a() {
        final u0_2 storeOwner = r0_2.a(this.owner);
        androidx.lifecycle.k_2 k_2;
        if (storeOwner instanceof androidx.lifecycle.k_2) {
            k_2 = (androidx.lifecycle.k_2) storeOwner;
        } else {
            k_2 = null;
        }
        androidx.lifecycle.r0_2.b_2 factory;
        if (k_2 == null || (factory = k_2.r()) == null) {
            factory = this.activity.r();
        }
        Intrinsics.j(
                factory,
                "(owner as? HasDefaultVie\u2026tViewModelProviderFactory"
        );
        return factory;
    }

    public ViewModelFactoryProvider(final androidx.fragment.app.r_2 appCompatActivity, final Lazy lazy) {
        super(0);
        this.activity = appCompatActivity;
        this.owner = lazy;
    }
}
