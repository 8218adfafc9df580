package app.melvibex;

import app.archive.ViewModelStoresKt;
import gf.Function0;
import hf.Lambda;
import ye.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy owner;

    @Override
    public Object a() {
        return ViewModelStoresKt.storeOf(this.owner, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(final Lazy lazy) {
        super(0);
        this.owner = lazy;
    }
}
