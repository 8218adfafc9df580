/*
 * Lists the ideas of the category passed as a navigation argument. Tapping an idea stores it in an
 * IdeaViewModel scoped to the hosting activity, then pops the back stack to fragmentHabitCRUD. The
 * arguments are parsed lazily through navArgs, which both bindViews and onViewCreated read.
 * Because the view model lives in the activity's store, the picked idea outlives this fragment
 * once it is popped.
 */
package com.pritedor.time.tracker.presentation.feature.idea_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseDialogFragment;
import app.account.ViewModelFactoryHelper;
import app.account.ViewModelStoreHelper;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import app.habit.crud.IdeaViewModel;
import app.habit.crud.SetPickedIdeaContinuation;
import app.ideas.HiltIdeaListFragmentBase;
import app.ideas.IdeaListAdapter;
import app.ideas.IdeaListFragmentArgs;

import appbar.ButtonLocation;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Idea;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.pritedor.time.tracker.databinding.FragmentIdeaListBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

public final class FragmentIdeaList extends HiltIdeaListFragmentBase implements IdeaListAdapter.IdeaClickListener {
    public FragmentIdeaListBinding binding;
    public final String screenTag = "FragmentIdeaList";
    /**
     * Parses IdeaListFragmentArgs from the arguments bundle on the first getValue. It throws
     * IllegalStateException when the fragment was created without arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(IdeaListFragmentArgs.class), new Function0() {
        @Override
        public final Object invoke() {
            Fragment fragment = FragmentIdeaList.this;
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                StringBuilder stringBuilder = new StringBuilder("Fragment ");
                stringBuilder.append(fragment);
                stringBuilder.append(" has null arguments");
                throw new IllegalStateException(stringBuilder.toString());
            }
            return bundle;
        }
    });
    public final Lazy viewModel$delegate;

    public FragmentIdeaList() {
        // The view model is shared with the hosting activity
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(IdeaViewModel.class), new Function0() {
                    @Override
                    public final Object invoke() {
                        Fragment fragment = FragmentIdeaList.this;
                        return ViewModelStoreHelper.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
                    }
                }, new Function0() {
                    @Override
                    public final Object invoke() {
                        return FragmentIdeaList.this.requireActivity().getDefaultViewModelCreationExtras();
                    }
                }, new Function0() {
                    @Override
                    public final Object invoke() {
                        Fragment fragment = FragmentIdeaList.this;
                        return ViewModelFactoryHelper.defaultFactoryOf(fragment, "requireActivity().defaultViewModelProviderFactory");
                    }
                });
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }

    @Override
    public void bindViews() {
        ButtonLocation location = ButtonLocation.Start;
        String backDescription = getString(R.string.app_bar_button_back_content_description);
        Intrinsics.checkNotNullExpressionValue(backDescription, "getString(R.string.app_b…back_content_description)");
        BaseDialogFragment.showBannerWithActionDefault(this, location, R.drawable.ic_back, backDescription, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentActivity activity = FragmentIdeaList.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }, 8, null);

        showLocationBanner(ButtonLocation.End);
        // The toolbar title is the name of the category passed in the arguments.
        setToolbarTitle(((IdeaListFragmentArgs) navArgs.getValue()).category.getName());
    }

    @Override
    public void observeState() {
        hideAllBanners();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        View inflate = layoutInflater.inflate(R.layout.fragment_idea_list, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
        if (recyclerView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FragmentIdeaListBinding fragmentIdeaListBinding = FragmentIdeaListBinding.bind(inflate);
        this.binding = fragmentIdeaListBinding;
        ConstraintLayout root = fragmentIdeaListBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "layout.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // app.ideas.IdeaListAdapter.IdeaClickListener
    public void onIdeaClick(Idea idea) {
        Intrinsics.checkNotNullParameter(idea, "idea");
        IdeaViewModel ideaViewModel = (IdeaViewModel) viewModel$delegate.getValue();
        Objects.requireNonNull(ideaViewModel);
        // Launches setPickedIdea in the view model's own scope, so the write keeps running after
        // this fragment leaves the back stack. The launch does not wait, so navigation below
        // proceeds immediately.
        BuildersKt.launch(ViewModelKt.getViewModelScope(ideaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetPickedIdeaContinuation.setPickedIdea(ideaViewModel, idea, continuation));
        NavController navController = FragmentKt.findNavController(this);
        // Passing false keeps fragmentHabitCRUD on the stack and removes only what lies above it.
        // The returned flag, which is false when that destination is absent, is ignored.
        navController.popBackStack(R.id.fragmentHabitCRUD, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentIdeaListBinding fragmentIdeaListBinding = this.binding;
        Intrinsics.checkNotNull(fragmentIdeaListBinding);
        // Builds a new adapter on each view creation from the category's idea list, with this
        // fragment receiving clicks through onIdeaClick.
        fragmentIdeaListBinding.recycler.setAdapter(new IdeaListAdapter(this, ((IdeaListFragmentArgs) navArgs.getValue()).category.getIdeas()));
    }
}
