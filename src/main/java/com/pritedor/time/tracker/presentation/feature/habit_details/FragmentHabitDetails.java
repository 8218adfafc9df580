package com.pritedor.time.tracker.presentation.feature.habit_details;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import appbar.ButtonLocation;
import app.zalberen.ZalbeRenLocation;
import app.chart2.AddNoteAction;
import app.chart2.HabitDetailsArgs;
import app.chart2.HabitDetailsHiltFragmentBase;
import app.chart2.HabitDetailsPagerAdapter;
import app.chart2.NoteReloader;
import app.chart2.NoteRemovalCoroutine;
import app.chart2.SetupViewModelCollector;
import navigation.action.ActionGlobalFragmentHabitCRUD;
import screen.ScreenFragmentBase;
import tabs.Observer;

/**
 * Details screen for one habit, with a tab layout and a two-page pager. Page 0 is the stats page
 * and page 1 is the journal page.
 */
public final class FragmentHabitDetails extends HabitDetailsHiltFragmentBase {

    public final AdDisplayerImpl adDisplayer;
    public e1.q_2 binding;
    public final ye.f_2 habitLazy;
    public HabitDetailsPagerAdapter pagerAdapter;
    public final e1.f_2 navArgs;
    public final String screenName;
    public TabLayoutMediator tabMediator;
    public final ye.f_2 viewModelLazy;

    public FragmentHabitDetails() {
        this.adDisplayer = new AdDisplayerImpl();
        this.screenName = "FragmentHabitDetails";
        // This fragment is the view model owner, so the view model is scoped to this fragment and
        // not to the activity.
        final gf.a_2 ownerProducer = new gf.a_2() {

            @Override
            public Object a() {
                return FragmentHabitDetails.this;
            }

        };
        final ye.f_2 ownerLazy = ye.g_2.b(ye.h_2.NONE, new gf.a_2() {
            @Override
            public Object a() {
                return (ViewModelStoreOwner) ownerProducer.a();
            }
        });
        gf.a_2 storeProducer = new gf.a_2() {
            @Override
            public Object a() {
                return rb.e_2.a(ownerLazy, "owner.viewModelStore");
            }
        };
        gf.a_2 extrasProducer = new gf.a_2() {
            @Override
            public Object a() {
                // If the owner does not implement HasDefaultViewModelProviderFactory, or it
                // returns null extras, the fixed fallback extras are used.
                ViewModelStoreOwner viewModelStoreOwner = FragmentViewModelLazyKt.a(ownerLazy);
                HasDefaultViewModelProviderFactory defaultFactoryOwner;
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    defaultFactoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
                } else {
                    defaultFactoryOwner = null;
                }
                z0.a_2 defaultViewModelCreationExtras = null;
                if (defaultFactoryOwner != null) {
                    defaultViewModelCreationExtras = defaultFactoryOwner.getDefaultViewModelCreationExtras();
                }
                return defaultViewModelCreationExtras == null ? z0.a_2.a_3.b : defaultViewModelCreationExtras;
            }
        };
        gf.a_2 factoryProducer = new gf.a_2() {
            @Override
            public Object a() {
                ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(ownerLazy);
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
                // If the owner supplies no factory, this fragment's own default factory is used,
                // so the result is never null.
                if (factory == null) {
                    factory = FragmentHabitDetails.this.getDefaultViewModelProviderFactory();
                }
                d3.b_2.j(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }
        };
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                hf.p_2.a(ViewModelHabitDetails.class),
                storeProducer,
                extrasProducer,
                factoryProducer);
        this.navArgs = new e1.f_2<>(hf.p_2.a(HabitDetailsArgs.class),
                new gf.a_2() {

                    @Override
                    public Object a() {
                        // Throws IllegalStateException if the fragment was created without
                        // arguments. Any read of habitLazy hits the same failure.
                        Bundle arguments = FragmentHabitDetails.this.B;
                        if (arguments != null) {
                            return arguments;
                        } else {
                            throw new IllegalStateException(androidx.fragment.app.n_2.a(
                                    android.support.v4.media.c_2.a("Fragment "), FragmentHabitDetails.this,
                                    " has null arguments"));
                        }
                    }
                });
        // Reads the habit from the navigation arguments on first access. It must not be read
        // before the arguments are set.
        this.habitLazy = ye.g_2.a(new gf.a_2() {
            @Override
            public Object a() {
                return ((HabitDetailsArgs) FragmentHabitDetails.this.navArgs.getValue()).habit;
            }
        });
    }

    /**
     * The first call creates the view model through viewModelLazy. Later calls return the same
     * instance.
     */
    public static final ViewModelHabitDetails getViewModel(FragmentHabitDetails fragmentHabitDetails) {
        return (ViewModelHabitDetails) fragmentHabitDetails.viewModelLazy.getValue();
    }

    @Override
    public void bindViews() {
        // The toolbar title is the habit's name.
        setToolbarTitle(((Habit) this.habitLazy.getValue()).getName());

        final ButtonLocation buttonLocation = ButtonLocation.Start;
        String string = getString(R.string.app_bar_button_back_content_description);
        d3.b_2.j(string, "getString(R.string.app_b…back_content_description)");
        ScreenFragmentBase.setAppBarButton(this, buttonLocation, R.drawable.ic_back, string, false,
                new gf.l_2() {

                    @Override
                    public Object m(Object view) {
                        d3.b_2.k((View) view, "it");
                        e1.l_2 navController = g5.a_2.d(FragmentHabitDetails.this);
                        navController.n();
                        return ye.p_2.a;
                    }

                }, 8, null);

        final ButtonLocation buttonLocation2 = ButtonLocation.End;
        String string2 = getString(R.string.app_bar_button_edit_content_description);
        d3.b_2.j(string2, "getString(R.string.app_b…edit_content_description)");
        ScreenFragmentBase.setAppBarButton(this, buttonLocation2, R.drawable.ic_edit, string2, false,
                new gf.l_2() {
                    @Override
                    public Object m(Object view) {
                        d3.b_2.k((View) view, "it");
                        e1.l_2 navController = g5.a_2.d(FragmentHabitDetails.this);
                        // Calls n() on the controller first, then navigates to the CRUD screen
                        // with this habit, true and LaunchedFor.NoReason.
                        navController.n();
                        navController = g5.a_2.d(FragmentHabitDetails.this);
                        ActionGlobalFragmentHabitCRUD action = new ActionGlobalFragmentHabitCRUD((Habit) FragmentHabitDetails.this.habitLazy.getValue(), true, FragmentHabitCRUD.LaunchedFor.NoReason);
                        navController.m(action);
                        return ye.p_2.a;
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
            // A null binding, before or after the view exists, counts as page 0.
            int itemPosition = binding != null ? ((ViewPager2) binding.z).getCurrentItem() : 0;
            if (itemPosition != 0) {
                if (itemPosition == 1) {
                    w5.x3_2.j("FragmentRenreTix");
                    return;
                } else {
                    throw new Exception(androidx.activity.i_2.a("updateZalbeRenForCurrentFragment not implemented for item ", itemPosition));
                }
            }
            w5.x3_2.j("FragmentMelviBex");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d3.b_2.k(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent and without attaching. The returned root is handed back to the
        // framework.
        View view = inflater.inflate(R.layout.fragment_habit_details, null, false);

        // i always holds the last ID looked up, so the exception names the view that is missing.
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) e.f_2.f(view, i);
        if (tabLayout != null) {
            i = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) e.f_2.f(view, i);
            if (viewPager != null) {
                e1.q_2 binding = new e1.q_2((FrameLayout) view, tabLayout, viewPager);
                this.binding = binding;
                d3.b_2.h(binding);
                FrameLayout root = binding.s();
                d3.b_2.j(root, "layout.root");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @Override
    public void onDestroyView() {
        // The mediator is detached by undoing each attach step from onViewCreated: the adapter
        // observer, the tab listener and the page callback. Only then is it dropped.
        Z = true;
        // Detach the tab mediator from the tab layout, pager and adapter.
        TabLayoutMediator mediator = this.tabMediator;
        if (mediator != null) {
            RecyclerView.Adapter adapter = mediator.d;
            if (adapter != null) {
                RecyclerView.AdapterDataObserver adapterDataObserver = mediator.h;
                adapter.a.unregisterObserver(adapterDataObserver);
                mediator.h = null;
            }
            mediator.a.g0.remove(mediator.g);
            TabLayoutMediator.TabLayoutOnPageChangeCallback pageCallback = mediator.f;
            mediator.b.y.a.remove(pageCallback);
            mediator.g = null;
            mediator.f = null;
            mediator.d = null;
            // Clearing e lets a new mediator pass the "already attached" check when the view is
            // recreated.
            mediator.e = false;
        }
        this.tabMediator = null;

        e1.q_2 holder = this.binding;
        ViewPager2 viewPager2 = holder != null ? (ViewPager2) holder.z : null;
        if (viewPager2 != null) {
            // Clearing the pager's adapter stops the view from holding the adapter. A new adapter
            // is built in the next onViewCreated.
            viewPager2.setAdapter(null);
        }
        this.binding = null;

        this.pagerAdapter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        d3.b_2.k(view, "view");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        d3.b_2.j(lifecycleOwner, "viewLifecycleOwner");
        // The collector runs on the view lifecycle, so it stops with the view and does not outlive
        // it.
        e.d_2.d(lifecycleOwner).i(new SetupViewModelCollector(this, null));

        HabitDetailsPagerAdapter pagerAdapter = new HabitDetailsPagerAdapter(this);
        this.pagerAdapter = pagerAdapter;

        e1.q_2 binding = this.binding;
        d3.b_2.h(binding);
        Object tertiary = binding.z;

        ViewPager2 pagerStats = (ViewPager2) tertiary;
        HabitDetailsPagerAdapter pagerAdapter2 = this.pagerAdapter;
        d3.b_2.h(pagerAdapter2);
        // The adapter must be set before the mediator is attached. Otherwise the check below
        // throws "attached before ViewPager2 has an adapter".
        pagerStats.setAdapter(pagerAdapter2);

        e1.q_2 binding2 = this.binding;
        d3.b_2.h(binding2);
        Object secondary = binding2.y;

        TabLayout tabs = (TabLayout) secondary;
        e1.q_2 binding3 = this.binding;
        d3.b_2.h(binding3);
        Object tertiary2 = binding3.z;
        ViewPager2 pagerStats2 = (ViewPager2) tertiary2;
        TabLayoutMediator mediator = new TabLayoutMediator(tabs, pagerStats2,
                new Observer(this));

        // An attached mediator refuses a second attach. onDestroyView resets e so that a recreated
        // view can attach again.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        RecyclerView.Adapter adapter = pagerStats2.getAdapter();
        mediator.d = adapter;
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an adapter");
        } else {
            mediator.e = true;
            TabLayoutMediator.TabLayoutOnPageChangeCallback callback = new TabLayoutMediator.TabLayoutOnPageChangeCallback(
                    tabs);
            mediator.f = callback;
            pagerStats2.registerOnPageChangeCallback(callback);
            TabLayoutMediator.ViewPagerOnTabSelectedListener listener = new TabLayoutMediator.ViewPagerOnTabSelectedListener(
                    pagerStats2, true);
            mediator.g = listener;
            // The listener is added only once, so tab selection does not drive the pager twice.
            if (!tabs.g0.contains(listener)) {
                tabs.g0.add(listener);
            }
            Object adapterObserver = mediator.new PagerAdapterObserver();
            TabLayoutMediator.PagerAdapterObserver dataObserver = (TabLayoutMediator.PagerAdapterObserver) adapterObserver;
            mediator.h = (RecyclerView.AdapterDataObserver) adapterObserver;
            RecyclerView.Adapter adapter2 = mediator.d;
            adapter2.a.registerObserver(dataObserver);
            // After the tabs are built, the selected tab is synced to the pager's current page
            // without animation.
            mediator.a();
            tabs.n(pagerStats2.getCurrentItem(), 0.0f, true, true);
            this.tabMediator = mediator;

            e1.q_2 binding4 = this.binding;
            d3.b_2.h(binding4);
            ViewPager2 tabBehavior = (ViewPager2) binding4.z;
            tabBehavior.post(new androidx.activity.c_2(this));
            LifecycleOwner owner = this.getViewLifecycleOwner();
            d3.b_2.j(owner, "viewLifecycleOwner");
            FragmentActivity fActivity = this.requireActivity();
            // Throws ClassCastException if the host activity is not ActivityMain.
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
        // The FAB bar is rebuilt from the current page on every state observation.
        updateZalbeRen();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate, before any view exists. The bundle may hold savedOrUpdatedNote,
        // deletedNote, both or neither. Each note present starts its own job on the view model,
        // and a missing key is skipped.
        e.e_2.e(this, "RequestKeyFragmentQuanoTec",
                new gf.p_2() {
                    @Override
                    public Object i(Object key, Object result) {
                        String string = (String) key;
                        Bundle bundle = (Bundle) result;
                        d3.b_2.k(string, "<anonymous parameter 0>");
                        d3.b_2.k(bundle, "bundle");
                        Parcelable parcelable = bundle.getParcelable("savedOrUpdatedNote");
                        Note note = (Note) parcelable;
                        if (note != null) {
                            ViewModelHabitDetails viewModel = FragmentHabitDetails.getViewModel(
                                    FragmentHabitDetails.this);
                            viewModel.getClass();
                            w5.x3_2.i(g5.a_2.e(viewModel), null, 0,
                                    new NoteReloader
                                            (viewModel, note, null), 3, null);
                        }
                        Parcelable parcel = bundle.getParcelable("deletedNote");
                        Note note2 = (Note) parcel;
                        if (note2 != null) {
                            ViewModelHabitDetails viewModel2 = FragmentHabitDetails.getViewModel(
                                    FragmentHabitDetails.this);
                            viewModel2.getClass();
                            w5.x3_2.i(g5.a_2.e(viewModel2), null, 0,
                                    new NoteRemovalCoroutine
                                            (viewModel2, note2, null), 3, null);
                        }
                        return ye.p_2.a;
                    }
                });
    }

    /**
     * Page 0 hides every banner. Page 1 hides Start and End and shows the add-note button in the
     * Center slot. Any other page throws a checked Exception, which is rethrown undeclared.
     */
    public final void updateZalbeRen() {
        try {
            // A null binding counts as page 0, so all banners get hidden.
            int itemPosition = this.binding != null ? ((ViewPager2) this.binding.z).getCurrentItem() : 0;
            if (itemPosition != 0) {
                if (itemPosition == 1) {
                    String s = "getString(R.string.fragm\u2026habit_details_trend_goal)";
                    hideBanner(ZalbeRenLocation.Start);
                    ZalbeRenLocation location = ZalbeRenLocation.Center;
                    String string = this.getString(R.string.fragment_habit_details_trend_goal);
                    d3.b_2.j(string, s);
                    ScreenFragmentBase.setZalbeRenButton(this, location, R.drawable.ic_add, string, false,
                            new AddNoteAction(this), 8, null);
                    hideBanner(ZalbeRenLocation.End);
                    return;
                } else {
                    throw new Exception(androidx.activity.i_2.a("updateZalbeRenForCurrentFragment not implemented for item ", itemPosition));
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
        // The cast to T is unchecked and is erased at runtime, so the original throwable
        // propagates unchanged and the compiler does not require a throws clause.
        throw (T) thrown;
    }
}
