/*
 * A zero-argument function that forwards each call to the wrapped producer and returns its result,
 * with no caching.
 */
package app.melvibex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    public final Function0 provider;

    @Override
    public Object invoke() {
        return this.provider.invoke();
    }

    public ViewModelStoreOwnerProvider(final Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
