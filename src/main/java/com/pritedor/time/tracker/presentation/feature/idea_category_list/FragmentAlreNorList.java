/*
 * Shows the AlreNor items as a two-column grid, and tapping one navigates to the idea list with
 * that item as the navigation argument. The constructor creates the view model lazily, using this
 * fragment as its own store owner, and creates the adapter lazily with the fragment as its click
 * listener. The binding exists only between onCreateView and onDestroyView. onViewCreated attaches
 * the grid and adapter, then starts AlreNorStateCollector on the view lifecycle scope. bindViews
 * and observeState override hooks of the Hilt base class to set up the app bar banners and the
 * title.
 */
package com.pritedor.time.tracker.presentation.feature.idea_category_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseDialogFragment;
import app.archive.ViewModelStoresKt;
import androidx.navigation.NavController;

import appbar.ButtonLocation;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.AlreNor;

import com.pritedor.time.tracker.databinding.FragmentIdeaCategoryListBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import alrenor.FragmentAlreNorListToFragmentIdeaList;
import alrenor.HiltFragmentAlreNorList;
import alrenor.AlreNorAdapter;
import alrenor.AlreNorStateCollector;
import alrenor.AlreNorViewModel;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the adapter's click listener so the adapter it builds can route item taps back to
 * onCategoryClick.
 */
public final class FragmentAlreNorList extends HiltFragmentAlreNorList implements AlreNorAdapter.OnCategoryClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView, and onViewCreated asserts it is set
     * before use.
     */
    public FragmentIdeaCategoryListBinding binding;
    public final String screenTag = "FragmentAlreNorList";
    public final Lazy viewModel$delegate;
    /**
     * Uses the default synchronized lazy, so one adapter instance belongs to the fragment and is
     * reused if the view is recreated.
     */
    public final Lazy adapter$delegate;

    public FragmentAlreNorList() {
        // The view model is scoped to this fragment as its own store owner
        final Function0 ownerProducer = new Function0() {
            @Override
            public Object invoke() {
                return FragmentAlreNorList.this;
            }
        };
        // Unsynchronized lazy around the owner producer, so the store, extras and factory
        // producers all resolve the same owner without locking.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public Object invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(AlreNorViewModel.class), new Function0() {
                    @Override
                    public final Object invoke() {
                        // Store producer, which passes the owner lazy to ViewModelStoresKt.storeOf
                        // to get the store that keeps this view model.
                        return ViewModelStoresKt.storeOf(ownerLazy, "owner.viewModelStore");
                    }
                }, new Function0() {
                    @Override
                    public final Object invoke() {
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                        // The owner is this fragment, and a Fragment implements
                        // HasDefaultViewModelProviderFactory, so the cast normally succeeds and
                        // the null branch is only a guard.
                        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                        CreationExtras extras = null;
                        if (factoryOwner != null) {
                            extras = factoryOwner.getDefaultViewModelCreationExtras();
                        }
                        // Fall back to empty extras when the owner provides none
                        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                    }
                }, new Function0() {
                    @Override
                    public final Object invoke() {
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                        ViewModelProvider.Factory factory;
                        // If the owner has no factory, or its factory is null, this falls back to
                        // the fragment's own default factory.
                        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                            factory = FragmentAlreNorList.this.getDefaultViewModelProviderFactory();
                        }
                        // Throws a NullPointerException with this message if no factory could be
                        // found.
                        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                        return factory;
                    }
                });
        this.adapter$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Passing the fragment as listener ties each adapter click to onCategoryClick.
                return new AlreNorAdapter(FragmentAlreNorList.this);
            }
        });
    }

    @Override // alrenor.AlreNorAdapter.OnCategoryClickListener
    public void onCategoryClick(AlreNor alreNor) {
        Intrinsics.checkNotNullParameter(alreNor, "alreNor");
        NavController navController = FragmentKt.findNavController(this);
        Intrinsics.checkNotNullParameter(alreNor, "alreNor");
        // The generated direction carries the tapped item, which the idea list screen reads as its
        // category argument.
        navController.navigate(new FragmentAlreNorListToFragmentIdeaList(alreNor));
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
        // Places a back button at the start of the app bar, and its click runs the activity's back
        // handling. When the fragment is detached, getActivity returns null and the click does
        // nothing. The lambda returns Unit because Function1 needs a result.
        BaseDialogFragment.showBannerWithActionDefault(this, location, R.drawable.ic_back, backDescription, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentActivity activity = FragmentAlreNorList.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }, 8, null);

        showLocationBanner(ButtonLocation.End);
        String title = getString(R.string.idea_category_list_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.idea_category_list_title)");
        setToolbarTitle(title);
    }

    @Override
    public void observeState() {
        // Only hides banners, because the list state is collected by the coroutine started in
        // onViewCreated.
        hideAllBanners();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Inflates with no parent and without attaching, so the fragment manager attaches the
        // returned root later.
        View inflate = layoutInflater.inflate(R.layout.fragment_idea_category_list, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
        // Checks that the recycler exists before binding, and throws with its resource name so a
        // layout mismatch fails here rather than later.
        if (recyclerView == null) {
            String missingId = inflate.getResources().getResourceName(R.id.recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FragmentIdeaCategoryListBinding fragmentAlreNorListBinding = FragmentIdeaCategoryListBinding.bind(inflate);
        this.binding = fragmentAlreNorListBinding;
                ConstraintLayout root = fragmentAlreNorListBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "layout.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive. Any later use fails
        // the checkNotNull calls in onViewCreated.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentIdeaCategoryListBinding fragmentAlreNorListBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAlreNorListBinding);
        // Two spans per row give a grid of two columns.
        fragmentAlreNorListBinding.recycler.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        FragmentIdeaCategoryListBinding fragmentAlreNorListBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentAlreNorListBinding2);
        fragmentAlreNorListBinding2.recycler.setAdapter((AlreNorAdapter) adapter$delegate.getValue());
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // launchWhenStarted runs the collector only while the view lifecycle is at least STARTED,
        // suspends it otherwise, and cancels it when the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new AlreNorStateCollector(this));
    }
}
