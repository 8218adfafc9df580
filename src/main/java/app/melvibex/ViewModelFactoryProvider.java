/*
 * Supplies the default ViewModel factory for a lazily resolved owner. It uses the owner's own
 * default factory when the owner implements HasDefaultViewModelProviderFactory and returns one.
 * Otherwise it falls back to the fragment's default factory.
 */
package app.melvibex;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    /**
     * The fragment whose default factory is the fallback, despite the field name.
     */
    public final androidx.fragment.app.Fragment activity;

    public final Lazy owner;

    @Override
    public Object invoke() {
        final ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory k_2;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            k_2 = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            k_2 = null;
        }
        ViewModelProvider.Factory factory;
        // A null factory from the owner also triggers the fallback.
        if (k_2 == null || (factory = k_2.getDefaultViewModelProviderFactory()) == null) {
            factory = this.activity.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException with this message if even the fallback factory is null.
        Intrinsics.checkNotNullExpressionValue(
                factory,
                "(owner as? HasDefaultVie\u2026tViewModelProviderFactory"
        );
        return factory;
    }

    public ViewModelFactoryProvider(final androidx.fragment.app.Fragment appCompatActivity, final Lazy lazy) {
        super(0);
        this.activity = appCompatActivity;
        this.owner = lazy;
    }
}
