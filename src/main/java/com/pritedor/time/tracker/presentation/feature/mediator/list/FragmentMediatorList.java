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

import binding.FragmentIdeaCategoryListBinding;
import core.Lazy;
import core.LazyKt;
import directions.ActionGlobalFragmentMediatorQuestion1Args;
import functions.Function0;
import internal.Reflection;
import ui.mediator.MediatorFragment;
import ui.mediator.MediatorHabit;
import app.ui.mediator.HabitMediatorAdapter;
import app.ui.mediator.MediatorListArgs;
import app.ui.mediator.MediatorListSetup;
import navigation.NavController;
import navigation.ViewModelLazy;
import support.LifecycleScopes;
import support.ViewBindings;
import util.ArgsFactory;

/**
 * Lists habits through HabitMediatorAdapter. Selecting one opens the first mediator question for
 * that habit.
 */
public final class FragmentMediatorList extends MediatorFragment implements HabitMediatorAdapter.OnMediatorHabitClickListener {
   public FragmentIdeaCategoryListBinding binding;
   /**
    * Resolved lazily from this fragment's Bundle through ArgumentsProvider, so the first getValue
    * throws if the arguments are null.
    */
   public final ViewModelLazy args = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MediatorListArgs.class), new ArgumentsProvider(this));
   /**
    * Built once, on first getValue, and reused after that. This fragment is the click listener, so
    * selections arrive in onHabitSelected.
    */
   public final Lazy adapter = LazyKt.lazy(new Function0() {
      @Override
      public Object invoke() {
         return new HabitMediatorAdapter(FragmentMediatorList.this);
      }
   });

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      super.onCreateView(inflater, container, bundle);
      LifecycleOwner owner = this.Q();
      // Launched before inflation, so binding may still be null when this job starts.
      LifecycleScopes.getLifecycleScope(owner).launch(new MediatorListSetup(this, null));
      // Inflated with no parent and not attached; the returned root is placed by the caller.
      View view = inflater.inflate(R.layout.fragment_mediator_list, null, false);
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
      // The recycler is the only required child. If it is missing, the error names its resource
      // instead of returning a half-bound view.
      if (recycler == null) {
         String resourceName = view.getResources().getResourceName(R.id.recycler);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      (this.binding = new FragmentIdeaCategoryListBinding((ConstraintLayout) view, recycler, 1)).recycler.setAdapter((HabitMediatorAdapter) this.adapter.getValue());
      FragmentIdeaCategoryListBinding layout = this.binding;
      ConstraintLayout root;
      // every view type of the binding exposes the same root
      switch (layout.viewType) {
         case 0:
            root = layout.root;
            break;
         default:
            root = layout.root;
      }

      return root;
   }

   @Override
   public void d0() {
      // flags the base teardown as called
      Z = true;
      // Anything reading binding after this call sees null.
      this.binding = null;
   }

   @Override
   public void onHabitSelected(MediatorHabit mediatorHabit) {
      // The selected habit becomes the argument of the global action to question 1.
      NavController navController = ArgsFactory.findNavController(this);
      Habit habit = mediatorHabit.habit;
      navController.navigate(new ActionGlobalFragmentMediatorQuestion1Args(habit));
   }
}
