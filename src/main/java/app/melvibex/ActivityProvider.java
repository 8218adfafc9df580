/*
 * A zero-argument function that returns the fragment captured at construction each time it is
 * invoked.
 */
package app.melvibex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {

    public final androidx.fragment.app.Fragment host;

    @Override
    public Object invoke() {
        return this.host;
    }

    public ActivityProvider(final androidx.fragment.app.Fragment host) {
        super(0);
        this.host = host;
    }
}
