/*
 * Supplies ViewModel creation extras from a lazily resolved owner. It uses the owner's default
 * extras when the owner implements HasDefaultViewModelProviderFactory and otherwise returns
 * CreationExtras.Empty, so invoke never returns null.
 */
package app.melvibex;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtrasProvider extends Lambda implements Function0 {

    public final Lazy owner;

    @Override
    public Object invoke() {
        // getValue resolves the lazy owner on first use, so the owner is looked up only when
        // extras are actually requested.
        final ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        final HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        CreationExtras s;
        if (factoryOwner != null) {
            s = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            s = null;
        }
        // A null from the owner also falls back to Empty.
        if (s == null) {
            s = CreationExtras.Empty.INSTANCE;
        }
        return s;
    }

    public DefaultCreationExtrasProvider(final Function0 extrasProducer, final Lazy lazy) {
        super(0);
        this.owner = lazy;
    }
}
