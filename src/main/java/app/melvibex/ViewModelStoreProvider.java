/*
 * A zero-argument function that passes its lazy owner to ViewModelStoresKt.storeOf, with
 * "owner.viewModelStore" as the label, each time it is invoked.
 */
package app.melvibex;

import app.archive.ViewModelStoresKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Lazy owner;

    @Override
    public Object invoke() {
        return ViewModelStoresKt.storeOf(this.owner, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(final Lazy lazy) {
        super(0);
        this.owner = lazy;
    }
}
