/*
 * Supplies the module's view, throwing NullPointerException with a fixed message when the module
 * holds none.
 */
package ads.internal;

import android.view.View;

import java.util.Objects;

public final class ViewProvider implements InstanceProvider {
    public final ViewModule module;

    public ViewProvider(ViewModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        View view = this.module.view;
        Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
