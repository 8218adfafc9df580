/*
 * Hilt base for a dialog fragment. On attach it wraps the host context in a
 * FragmentComponentManager context wrapper and injects itself once through a component manager
 * that is created lazily. getContext and the layout inflater return wrapped contexts, so views and
 * view models resolve through Hilt. inject casts the instance to TermsAndPrivacyDialogFragment, so
 * that is the subclass it expects.
 */
package ui.terms;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Dialog fragment base that wraps its context for Hilt and injects itself once it is attached. */
public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

	public ContextWrapper contextWrapper;
	public boolean baseContextChecked;

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			// Built only on first use; later calls keep the first wrapper, which is why onAttach
			// checks that the activity has not changed.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			baseContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void onAttach(@NonNull Activity activity) {
		// the same flag the superclass callback sets
		super.onAttach(activity);
		// A second attach must come from the same activity as the existing wrapper; otherwise this
		// throws IllegalStateException.
		Preconditions.checkState(
				contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's context so views inflated from it can be injected too.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
	}

	@CallSuper
	@Override
	@Nullable
	public Context getContext() {
		// Returns null before attach, unless the get-context fix is disabled; in that case the
		// wrapper is returned even when the base context is gone.
		if (super.getContext() == null && !baseContextChecked) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	/**
	 * Both onAttach overloads can run for one attach; this flag keeps injection to a single call.
	 */
	public boolean injected = false;

	public void inject() {
		if (!injected) {
			injected = true;
			((TermsAndPrivacyInjector) generatedComponent()).inject((TermsAndPrivacyDialogFragment) this);
		}
	}

	/**
	 * Volatile so the unlocked first check in generatedComponent sees a fully built manager; the
	 * lock keeps two threads from creating two managers.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
}
