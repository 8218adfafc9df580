/*
 * Supplies the view model store by passing the lazy owner and a label string to
 * ViewModelStoresKt.storeOf when the view model lazy first resolves.
 */
package valuepicker.dialog;

import app.archive.ViewModelStoresKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy owner;

  @Override
  public Object invoke() {
    return ViewModelStoresKt.storeOf(owner, "owner.viewModelStore");
  }

  public ViewModelStoreProvider(Lazy owner) {
    super(0);
    this.owner = owner;
  }
}
