/*
 * Wires Hilt dependency injection into the reminder dialog fragment. On attach, the fragment's
 * context is wrapped and the fragment is injected once. The component manager is created lazily
 * under double-checked locking and then reused. getContext and the layout inflater both hand out
 * the wrapped context, so lookups and inflated views resolve against the fragment component.
 * inject casts this to ReminderCrudDialogFragment, so any other subclass fails with a
 * ClassCastException on attach.
 */
package app.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;

import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class ReminderFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Created on first need and then kept; later attaches reuse it and check that it belongs to the
    * same activity.
    */
   public ContextWrapper contextWrapper;
   /**
    * Taken from the Hilt flag when the wrapper is made. When it is true, getContext returns the
    * wrapper even while the parent context is null.
    */
   public boolean parentContextAvailable;
   public volatile FragmentComponentManager componentManager;
   public final Object LOCK = new Object();
   /**
    * Shared by both onAttach overloads, so injection runs at most once per instance.
    */
   public boolean injected = false;

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper((Context)super.getContext(), (Fragment)this);
         this.parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled((Context)super.getContext());
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper left from an earlier attach must belong to the activity now attaching; a
      // fragment reattached to a different activity fails the check below.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater from super is wrapped again, so views this fragment inflates get the
      // fragment-scoped context.
      return LayoutInflater.from((Context)(FragmentComponentManager.createContextWrapper(inflater, (Fragment)this)));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
      // manager exists, and the second check stops two threads from both creating one.
      if (this.componentManager == null) {
         synchronized(this.LOCK) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager((Fragment)this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public Context getContext() {
      // Before attach or after detach, super.getContext is null; unless the flag is set, this
      // returns null just as a plain fragment would.
      if (super.getContext() == null && !this.parentContextAvailable) {
         return null;
      } else {
         this.ensureContextWrapper();
         return (Context)this.contextWrapper;
      }
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so a repeated call, even one made during injection,
         // does nothing.
         this.injected = true;
          ((ReminderFragmentInjector) this.generatedComponent()).inject((ReminderCrudDialogFragment) this);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory in Hilt's fragment factory, so ViewModels obtained through this
      // fragment can be created by Hilt.
      return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
   }
}
