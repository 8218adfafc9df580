package ui.terms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.o_2;
import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/** Dialog fragment base that wraps its context for Hilt and injects itself once it is attached. */
public abstract class HiltDialogFragment extends o_2 implements le.b_2 {

	public ContextWrapper contextWrapper;
	public boolean baseContextChecked;

	/**
	 * Only the first call builds the wrapper, so the context stays tied to the first attach.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.C(), this);
			baseContextChecked = he.a_2.a(super.C());
		}
	}

	@Override
	public void Y(@NonNull Activity activity) {
		// the same flag the superclass callback sets
		Z = true;
		// A repeated attach must come from the same activity that the existing wrapper wraps.
		com.google.android.play.core.assetpacks.a_2.d(
				contextWrapper == null
						|| f_2.b(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public void Z(@NonNull Context context) {
		super.Z(context);
		initContextWrapper();
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater f0(@Nullable Bundle savedInstanceState) {
		LayoutInflater inflater = super.f0(savedInstanceState);
		// Views inflated here get a context that refers to this fragment.
		return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
	}

	@Override
	public r0_2.b_2 r() {
		r0_2.b_2 defaultFactory = super.r();
		return je.a_2.a(this, defaultFactory);
	}

	@CallSuper
	@Override
	@Nullable
	public Context C() {
		// With no base context and the flag unset there is nothing to wrap yet, so null is
		// returned.
		if (super.C() == null && !baseContextChecked) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	public boolean injected = false;

	public void inject() {
		// Both attach callbacks call this, and the flag keeps injection to a single run.
		if (!injected) {
			injected = true;
			((TermsAndPrivacyInjector) i()).inject((TermsAndPrivacyDialogFragment) this);
		}
	}

	public volatile f_2 componentManager;

	public final Object componentLock = new Object();

	@Override
	public final Object i() {
		// The volatile field and the second check under the lock make sure only one manager is
		// built and that other threads see it.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new f_2(this);
				}
			}
		}
		return componentManager.i();
	}
}
