/*
 * Lists mediator habits in a RecyclerView and, when one is tapped, navigates to the first mediator
 * question with that habit. onCreateView starts a setup coroutine in the view's lifecycle scope,
 * inflates the layout, checks that the recycler is present, binds it and attaches the adapter,
 * which reports taps back through onHabitSelected. The binding is set in onCreateView and cleared
 * in onDestroyView, so it can be read only while the view exists.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import com.pritedor.time.tracker.databinding.FragmentMediatorListBinding;
import app.ui.mediator.FragmentMediatorListArgs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Lazy;
import kotlin.LazyKt;
import navigation.action.ActionGlobalFragmentMediatorQuestion1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import ui.mediator.MediatorFragment;
import ui.mediator.MediatorHabit;
import app.ui.mediator.HabitMediatorAdapter;
import app.ui.mediator.MediatorListSetup;
import androidx.navigation.NavController;
import androidx.navigation.NavArgsLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import androidx.navigation.fragment.NavHostFragment;

public final class FragmentMediatorList extends MediatorFragment implements HabitMediatorAdapter.OnMediatorHabitClickListener {
   public FragmentMediatorListBinding binding;
   /**
    * Navigation arguments are parsed from the fragment's Bundle on the first getValue call, and
    * ArgumentsProvider throws IllegalStateException if that Bundle is missing.
    */
   private final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FragmentMediatorListArgs.class), new ArgumentsProvider(this));
   /**
    * Created on first use and kept in a fragment field, so the same adapter instance is reattached
    * if the view is recreated; it holds this fragment as its click listener.
    */
   public final Lazy adapter = LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         return new HabitMediatorAdapter(FragmentMediatorList.this);
      }
   });

   public final FragmentMediatorListArgs getArgs() {
      return (FragmentMediatorListArgs) this.args.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      super.onCreateView(inflater, container, bundle);
      LifecycleOwner owner = getViewLifecycleOwner();
      // The setup job runs in the view lifecycle scope, so it is cancelled when the view is
      // destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> MediatorListSetup.INSTANCE.setup(this, completion));
      // Inflated without a parent because the fragment manager attaches the returned root itself.
      View view = inflater.inflate(R.layout.fragment_mediator_list, null, false);
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
      // Fails at once with the resource name of the missing recycler instead of failing later on a
      // null view.
      if (recycler == null) {
         String resourceName = view.getResources().getResourceName(R.id.recycler);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      (this.binding = FragmentMediatorListBinding.bind(view)).recycler.setAdapter((HabitMediatorAdapter) this.adapter.getValue());
      FragmentMediatorListBinding layout = this.binding;
      ConstraintLayout root;
      // every view type of the binding exposes the same root
            root = layout.root;

      return root;
   }

   @Override
   public void onDestroyView() {
      // flags the base teardown as called
      super.onDestroyView();
      // Dropping the binding lets the old view hierarchy be collected while the fragment instance
      // lives on, for example on the back stack; any read of binding after this sees null.
      this.binding = null;
   }

   @Override
   public void onHabitSelected(MediatorHabit mediatorHabit) {
      // The chosen habit travels in the action's arguments, and FragmentMediatorQuestion1 reads a
      // habit from its navigation arguments in onStart.
      NavController navController = NavHostFragment.findNavController(this);
      Habit habit = mediatorHabit.habit;
      navController.navigate(new ActionGlobalFragmentMediatorQuestion1(habit));
   }
}
