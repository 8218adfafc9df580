/*
 * Chooses the factory for the view model. It resolves the lazy owner and uses the owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and returns non-null;
 * otherwise it uses the fragment's default factory. Here the owner is the fragment itself, so its
 * Hilt-wrapped factory is used on either path.
 */
package valuepicker.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  public final Lazy owner;

  @Override
  public Object invoke() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
    HasDefaultViewModelProviderFactory defaultOwner;
    if (owner instanceof HasDefaultViewModelProviderFactory) {
      defaultOwner = (HasDefaultViewModelProviderFactory)owner;
    } else {
      defaultOwner = null;
    }
    ViewModelProvider.Factory factory;
    // Short-circuit: the getter runs only when an owner exists, and the assignment inside the
    // condition keeps its result unless it was null.
    if (defaultOwner == null || (factory = defaultOwner.getDefaultViewModelProviderFactory()) == null) {
      factory = this.fragment.getDefaultViewModelProviderFactory();
    }
    return factory;
  }

  public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
    super(0);
    this.fragment = fragment;
    this.owner = owner;
  }
}
