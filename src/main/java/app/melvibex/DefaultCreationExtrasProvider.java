package app.melvibex;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.u0_2;
import gf.Function0;
import hf.Lambda;
import ye.Lazy;
import z0.CreationExtras;

public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {

    public final Lazy owner;

    @Override
    public Object a() {
        final u0_2 storeOwner = r0_2.a(this.owner);
        final androidx.lifecycle.k_2 factoryOwner = storeOwner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner : null;
        CreationExtras s;
        if (factoryOwner != null) {
            s = factoryOwner.s();
        } else {
            s = null;
        }
        if (s == null) {
            s = CreationExtras.Empty.b;
        }
        return s;
    }

    public DefaultCreationExtrasProvider(final Function0 extrasProducer, final Lazy lazy) {
        super(0);
        this.owner = lazy;
    }
}
