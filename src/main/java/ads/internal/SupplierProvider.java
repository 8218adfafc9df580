/*
 * Provider whose result depends on the constructor that built it: ModuleContext gives kind 0,
 * ScopedFactory kind 1, ProviderContext kind 2. Kinds 0 and 2 return shared instances and ignore
 * target, while kind 1 reads target's web view.
 */
package ads.internal;

import core.ServiceRegistry;
import framework.ModuleContext;
import util.DefaultHolder;

public final class SupplierProvider implements InstanceProvider {
    public final int kind;
    public final Object target;

    public SupplierProvider(ScopedFactory scopedFactory) {
        this.kind = 1;
        this.target = scopedFactory;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            return ServiceRegistry.instance.component;
        }
        if (i != 1) {
            return DefaultHolder.instance;
        }
        // Kind 1 returns the web view's delegate, or null when the factory holds no web view.
        AdWebView adWebView = ((ScopedFactory) this.target).webView;
        if (adWebView != null) {
            return adWebView.getDelegate();
        }
        return null;
    }

    public SupplierProvider(ProviderContext context) {
        this.kind = 2;
        this.target = context;
    }

    public SupplierProvider(ModuleContext module) {
        this.kind = 0;
        this.target = module;
    }
}
