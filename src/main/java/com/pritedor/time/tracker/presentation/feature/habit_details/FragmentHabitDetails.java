/*
 * Shows one habit across a two-page ViewPager2 with tabs, a toolbar titled with the habit's name,
 * back and edit buttons, and a page-dependent centre button. The habit comes from navigation
 * arguments and is read lazily. The view model is scoped to this fragment and is also created
 * lazily. onCreateView builds the binding, onViewCreated wires the adapter, tab mediator, event
 * collector, page restore and ads, and onDestroyView undoes that wiring in reverse so nothing
 * outlives the view. Page state drives both updateZalbeRen and dispatchCurrentFragment, which
 * handle only pages 0 and 1. Note results from other screens arrive through a fragment result
 * listener registered in onCreate and are passed to the view model as coroutines.
 */
package com.pritedor.time.tracker.presentation.feature.habit_details;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.FragmentHabitDetailsBinding;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import appbar.ButtonLocation;
import app.zalberen.ZalbeRenLocation;
import app.account.BaseDialogFragment;
import app.chart2.AddNoteAction;
import app.chart2.HabitDetailsArgs;
import app.chart2.HabitDetailsHiltFragmentBase;
import app.chart2.HabitDetailsPagerAdapter;
import app.chart2.NoteReloader;
import app.chart2.NoteRemovalCoroutine;
import app.chart2.SetupViewModelCollector;
import app.ui.base.ScreenLoggerKt;
import navigation.action.ActionGlobalFragmentHabitCRUD;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Every field that depends on the view (binding, pagerAdapter, tabMediator) is set between
 * onCreateView and onDestroyView and is null outside that window.
 */
public final class FragmentHabitDetails extends HabitDetailsHiltFragmentBase {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Attached in onViewCreated to the view lifecycle owner, so its work is tied to the view and
     * not to the fragment instance.
     */
    public final AdDisplayerImpl adDisplayer;
    /**
     * Non-null only from onCreateView until onDestroyView; readers either treat null as page 0 or
     * assert it is present.
     */
    public FragmentHabitDetailsBinding binding;
    /**
     * Resolved on first access from navArgs; since LazyKt.lazy without a mode is synchronized, the
     * habit is parsed once even if read from several threads.
     */
    public final Lazy habitLazy;
    public HabitDetailsPagerAdapter pagerAdapter;
    public final NavArgsLazy navArgs;
    public final String screenName;
    public TabLayoutMediator tabMediator;
    public final Lazy viewModelLazy;

    /**
     * Every lazy built here defers its work, so the constructor touches neither arguments nor the
     * ViewModelStore, and the fragment can be created before it is attached.
     */
    public FragmentHabitDetails() {
        this.adDisplayer = new AdDisplayerImpl();
        this.screenName = "FragmentHabitDetails";
        // Returns the fragment itself, so the view model lives in this fragment's own store rather
        // than the activity's.
        final Function0 ownerProducer = new Function0() {

            @Override
            public Object invoke() {
                return FragmentHabitDetails.this;
            }

        };
        // NONE skips locking because these producers are only resolved on the main thread during
        // view model access.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public Object invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });
        Function0 storeProducer = new Function0() {
            @Override
            public Object invoke() {
                return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
            }
        };
        // Falls back to CreationExtras.Empty when the owner offers no default extras.
        Function0 extrasProducer = new Function0() {
            @Override
            public Object invoke() {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory defaultFactoryOwner;
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
                } else {
                    defaultFactoryOwner = null;
                }
                CreationExtras defaultViewModelCreationExtras = null;
                if (defaultFactoryOwner != null) {
                    defaultViewModelCreationExtras = defaultFactoryOwner.getDefaultViewModelCreationExtras();
                }
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        };
        // The owner's own default factory is preferred; the fragment's factory is only used if the
        // owner supplies none.
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory defaultFactoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    defaultFactoryOwner = null;
                }
                ViewModelProvider.Factory factory = null;
                if (defaultFactoryOwner != null) {
                    factory = defaultFactoryOwner.getDefaultViewModelProviderFactory();
                }
                if (factory == null) {
                    factory = FragmentHabitDetails.this.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        };
        // The instance is created on first getValue and kept in the store, so the same view model
        // survives view recreation and configuration changes.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ViewModelHabitDetails.class),
                storeProducer,
                extrasProducer,
                factoryProducer);
        // Reads HabitDetailsArgs from the arguments Bundle on first access; a fragment without
        // arguments throws IllegalStateException at that point, not at construction.
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HabitDetailsArgs.class),
                new Function0() {

                    @Override
                    public Object invoke() {
                        Bundle arguments = FragmentHabitDetails.this.getArguments();
                        if (arguments != null) {
                            return arguments;
                        } else {
                            throw new IllegalStateException(("Fragment "
                                    + FragmentHabitDetails.this +
                                    " has null arguments"));
                        }
                    }
                });
        this.habitLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return ((HabitDetailsArgs) FragmentHabitDetails.this.navArgs.getValue()).habit;
            }
        });
    }

    /**
     * Static so lambdas and helpers holding only a fragment reference can reach the view model;
     * the first call creates it.
     */
    public static final ViewModelHabitDetails getViewModel(FragmentHabitDetails fragmentHabitDetails) {
        return (ViewModelHabitDetails) fragmentHabitDetails.viewModelLazy.getValue();
    }

    /**
     * Sets the toolbar title to the habit's name, then places a back button at the Start slot and
     * an edit button at the End slot.
     */
    @Override
    public void bindViews() {
        setToolbarTitle(((Habit) this.habitLazy.getValue()).getName());

        final ButtonLocation buttonLocation = ButtonLocation.Start;
        String string = getString(R.string.app_bar_button_back_content_description);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_b…back_content_description)");
        BaseDialogFragment.showBannerWithActionDefault(this, buttonLocation, R.drawable.ic_back, string, false,
                new Function1() {

                    @Override
                    public Object invoke(Object view) {
                        Intrinsics.checkNotNullParameter((View) view, "it");
                        NavController navController = NavHostFragment.findNavController(FragmentHabitDetails.this);
                        // Back only pops the navigation stack and leaves no other state to
                        // restore.
                        navController.popBackStack();
                        return Unit.INSTANCE;
                    }

                }, 8, null);

        final ButtonLocation buttonLocation2 = ButtonLocation.End;
        String string2 = getString(R.string.app_bar_button_edit_content_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.app_b…edit_content_description)");
        BaseDialogFragment.showBannerWithActionDefault(this, buttonLocation2, R.drawable.ic_edit, string2, false,
                new Function1() {
                    @Override
                    public Object invoke(Object view) {
                        Intrinsics.checkNotNullParameter((View) view, "it");
                        NavController navController = NavHostFragment.findNavController(FragmentHabitDetails.this);
                        // The details screen is popped before navigating to the editor, so it is
                        // not on the back stack; leaving the editor returns to whatever was shown
                        // before details.
                        navController.popBackStack();
                        navController = NavHostFragment.findNavController(FragmentHabitDetails.this);
                        ActionGlobalFragmentHabitCRUD action = new ActionGlobalFragmentHabitCRUD((Habit) FragmentHabitDetails.this.habitLazy.getValue(), true, FragmentHabitCRUD.LaunchedFor.NoReason);
                        navController.navigate(action);
                        return Unit.INSTANCE;
                    }
                },
                8, null);
    }

    /**
     * Maps the current page to a screen name. It returns "FragmentMelviBex" for 0 and
     * "FragmentRenreTix" for 1. Any other page throws a checked Exception, which is rethrown
     * undeclared.
     */
    public final void dispatchCurrentFragment() {
        try {
            // A null binding (no view) is treated as page 0.
            int itemPosition = binding != null ? binding.viewPager.getCurrentItem() : 0;
            if (itemPosition != 0) {
                if (itemPosition == 1) {
                    ScreenLoggerKt.logScreen("FragmentRenreTix");
                    return;
                } else {
                    // The catch below rethrows this unchanged through rethrow, so callers see the
                    // original exception.
                    throw new Exception("updateZalbeRenForCurrentFragment not implemented for item " + itemPosition);
                }
            }
            ScreenLoggerKt.logScreen("FragmentMelviBex");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The layout is inflated with no parent and attachToRoot false, so the returned root is left
     * for the framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_habit_details, null, false);

        // i always holds the ID being checked, so the failure at the end names the view that was
        // missing; if view_pager is absent, i is already R.id.view_pager when the exception is
        // built.
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
        if (tabLayout != null) {
            i = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (viewPager != null) {
                FragmentHabitDetailsBinding binding = FragmentHabitDetailsBinding.bind(view);
                this.binding = binding;
                Intrinsics.checkNotNull(binding);
                FrameLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "layout.root");
                return root;
            }
        }
        // Reached only when tab_layout or view_pager is missing from the layout.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @Override
    public void onDestroyView() {
        // Teardown order matters: the mediator is detached first, while the pager and adapter
        // still exist, and then the adapter is cleared.
        super.onDestroyView();
        // Detach the tab mediator from the tab layout, pager and adapter.
        TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) {
            mediator.detach();
        }
        this.tabMediator = null;

        FragmentHabitDetailsBinding holder = this.binding;
        ViewPager2 viewPager2 = holder != null ? holder.viewPager : null;
        if (viewPager2 != null) {
            // Clearing the adapter stops the pager from referencing an adapter that was built with
            // this fragment.
            viewPager2.setAdapter(null);
        }
        this.binding = null;

        this.pagerAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wires the pager, tabs, event collection, page restore and ads; requires onCreateView to
        // have set binding.
        Intrinsics.checkNotNullParameter(view, "view");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Runs in the view lifecycle scope, so event collection is cancelled when the view is
        // destroyed and restarts with the next view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> new SetupViewModelCollector(this).collectEvents((Continuation) continuation));

        HabitDetailsPagerAdapter pagerAdapter = new HabitDetailsPagerAdapter(this);
        this.pagerAdapter = pagerAdapter;

        FragmentHabitDetailsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Object tertiary = binding.viewPager;

        ViewPager2 pagerStats = (ViewPager2) tertiary;
        HabitDetailsPagerAdapter pagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(pagerAdapter2);
        // The adapter must be set before the mediator attaches; the null check below relies on
        // this assignment.
        pagerStats.setAdapter(pagerAdapter2);

        FragmentHabitDetailsBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        Object secondary = binding2.tabLayout;

        TabLayout tabs = (TabLayout) secondary;
        FragmentHabitDetailsBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        Object tertiary2 = binding3.viewPager;
        ViewPager2 pagerStats2 = (ViewPager2) tertiary2;
        // The third argument is the mediator's tab configuration strategy, built with this
        // fragment.
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pagerStats2,
                new Observer(this));

        RecyclerView.Adapter adapter = pagerStats2.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an adapter");
        } else {
            mediator.attach();
            this.tabMediator = mediator;

            FragmentHabitDetailsBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            ViewPager2 tabBehavior = binding4.viewPager;
            // Restores the page the view model holds, then follows page changes.
            tabBehavior.post(() -> {
                // displayedPage is read only when the posted block runs. Both update methods are
                // called directly for the restored page, and the page-change callback is
                // registered only after that, to handle later page changes.
                tabBehavior.setCurrentItem(getViewModel(this).displayedPage);
                updateZalbeRen();
                dispatchCurrentFragment();
                tabBehavior.registerOnPageChangeCallback(new app.chart2.HabitDetailsPageCallback(this));
            });
            LifecycleOwner owner = this.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
            FragmentActivity fActivity = this.requireActivity();
            // Assumes the host is ActivityMain; any other host makes this cast throw
            // ClassCastException.
            ActivityMain activity = (ActivityMain) fActivity;
            this.adDisplayer.attach(owner, activity);
        }
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void observeState() {
        // Re-applies the centre button or hides banners for the page currently shown.
        updateZalbeRen();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registered in onCreate, not with the view, so a result delivered while the view is being
        // recreated is still received.
        super.onCreate(bundle);
        FragmentKt.setFragmentResultListener(this, "RequestKeyFragmentQuanoTec",
                new Function2() {
                    @Override
                    public Object invoke(Object key, Object result) {
                        String string = (String) key;
                        Bundle bundle = (Bundle) result;
                        Intrinsics.checkNotNullParameter(string, "<anonymous parameter 0>");
                        Intrinsics.checkNotNullParameter(bundle, "bundle");
                        // getParcelable returns null when the key is absent, so a result may carry
                        // a saved note, a deleted note, both or neither.
                        Parcelable parcelable = bundle.getParcelable("savedOrUpdatedNote");
                        Note note = (Note) parcelable;
                        if (note != null) {
                            ViewModelHabitDetails viewModel = FragmentHabitDetails.getViewModel(
                                    FragmentHabitDetails.this);
                            viewModel.getClass();
                            // Launched in the view model scope, so the reload continues even if
                            // the view is destroyed meanwhile.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (Function2) (scope, continuation) ->
                                    new NoteReloader
                                            (viewModel, note).reload((Continuation) continuation));
                        }
                        Parcelable parcel = bundle.getParcelable("deletedNote");
                        Note note2 = (Note) parcel;
                        if (note2 != null) {
                            ViewModelHabitDetails viewModel2 = FragmentHabitDetails.getViewModel(
                                    FragmentHabitDetails.this);
                            viewModel2.getClass();
                            // Each deleted note gets its own coroutine, independent of the reload
                            // launched above.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (Function2) (scope, continuation) ->
                                    new NoteRemovalCoroutine
                                            (viewModel2, note2).remove((Continuation) continuation));
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Page 0 hides every banner. Page 1 hides Start and End and shows an add button at Center that
     * runs AddNoteAction. Any other page throws.
     */
    public final void updateZalbeRen() {
        try {
            // Without a view the page counts as 0, so all banners are hidden.
            int itemPosition = this.binding != null ? this.binding.viewPager.getCurrentItem() : 0;
            if (itemPosition != 0) {
                if (itemPosition == 1) {
                    // Holds the message used by the not-null check on the loaded string.
                    String s = "getString(R.string.fragm\u2026habit_details_trend_goal)";
                    hideBanner(ZalbeRenLocation.Start);
                    ZalbeRenLocation location = ZalbeRenLocation.Center;
                    String string = this.getString(R.string.fragment_habit_details_trend_goal);
                    Intrinsics.checkNotNullExpressionValue(string, s);
                    BaseDialogFragment.showZalbeRenButton$default(this, location, R.drawable.ic_add, string, false,
                            new AddNoteAction(this), 8, null);
                    hideBanner(ZalbeRenLocation.End);
                    return;
                } else {
                    throw new Exception("updateZalbeRenForCurrentFragment not implemented for item " + itemPosition);
                }
            }
            this.hideAllBanners();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
