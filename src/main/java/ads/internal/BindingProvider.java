/*
 * Produces a value whose shape depends on the kind fixed at construction. Kind 1 wraps the
 * provider's load listener for the main executor. Kind 0 passes a delegate provider's value
 * through the module. Every other kind returns a one-element set holding the provider's lifecycle
 * listener, bound to the worker executor.
 */
package ads.internal;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class BindingProvider implements ValueFactory {

	public final int kind;
	public final BindingModule module;
	public final ValueProvider provider;

	public BindingProvider(BindingModule module, ValueProvider provider, final int kind) {
		this.kind = kind;
		// Every branch stores the same module and provider; only kind changes what get does.
		switch(kind) {
			case 0:
				this.module = module;
				this.provider = provider;
				return;
			case 1:
				this.module = module;
				this.provider = provider;
				break;
			case 2:
				this.module = module;
				this.provider = provider;
				return;
			default:
				this.module = module;
				this.provider = provider;
				return;
		}
	}

	@Override public final Object get() {

		switch (this.kind) {
			case 1:
				LoadListener loadListener = (LoadListener)provider.get();
				ListenerBinding binding = new ListenerBinding(loadListener, AdExecutors.mainExecutor);
				return binding;
			case 0:
				// Kind 0 requires the provider to be a DelegateProvider, or the cast throws
				// ClassCastException.
				return this.module.provide(((DelegateProvider)provider).get());
			default:
				LifecycleListener lifecycleListener = (LifecycleListener)provider.get();
				Set set = Collections.singleton(new ListenerBinding(lifecycleListener, AdExecutors.workerExecutor));
				Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
				return set;
		}
	}
}
