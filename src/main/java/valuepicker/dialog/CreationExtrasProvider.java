/*
 * Supplies creation extras for the view model lazily. It resolves the lazy owner and, if the owner
 * implements HasDefaultViewModelProviderFactory, asks it for default creation extras; otherwise it
 * uses CreationExtras.Empty.
 */
package valuepicker.dialog;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda implements Function0 {
  public final Lazy owner;

  @Override
  public Object invoke() {
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
    boolean bl = owner instanceof HasDefaultViewModelProviderFactory;
    CreationExtras creationExtras = null;
    HasDefaultViewModelProviderFactory defaultOwner = bl ? (HasDefaultViewModelProviderFactory)owner : null;
    if (defaultOwner != null) {
      creationExtras = defaultOwner.getDefaultViewModelCreationExtras();
    }

    // A null from either the type check or the getter ends up as Empty, so the caller never
    // receives null.
    return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
  }

  public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
    super(0);
    this.owner = owner;
  }
}
