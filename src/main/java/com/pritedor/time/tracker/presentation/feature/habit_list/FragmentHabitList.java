package com.pritedor.time.tracker.presentation.feature.habit_list;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import appbar.ButtonLocation;
import app.account.BaseDialogFragment;
import app.callback.Listener;
import app.core.MultiRoleHolder;
import core.NavigationController;
import databinding.FrameAdBinding;
import app.datepicker.DatePickerHelper;
import ads.internal.CalendarUtil;
import ads.internal.FirstDayPrefsKt;
import navigation.action.ActionGlobalFragmentHabitCRUD;
import app.zalberen.ZalbeRenLocation;
import app.habitlist.DayPageChangeHandler;
import app.habitlist.DayPagerAdapter;
import app.habitlist.HabitListFragmentBase;
import app.habitlist.OpenMediatorDialogCoroutine;
import app.habitlist.RestoreSearchOrderCoroutine;
import app.habitlist.ScrollToDateAction;
import app.habitlist.SetupKonfettiCoroutine;
import app.habitlist.SetupViewModelCoroutine;
import app.habitlist.SetupViewModelStateCoroutine;
import app.konfetti.KonfettiViewModel;
import navigation.FragmentNavigation;
import runnables.ScrollToTodayRunnable;
import state.StateCasts;
import support.LifecycleScopes;
import support.ViewLookup;
import util.ViewUtils;
import viewmodels.FragmentOwnerProvider;
import viewmodels.LazyFactoryProvider;

import com.google.android.gms.ads.AdView;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * The 'base page' that holds the HabitList.
 */
public final class FragmentHabitList extends HabitListFragmentBase
        implements Listener {

    public static final int DEFAULT_POSITION = 0;

    public final AdDisplayerImpl adDisplayer = new AdDisplayerImpl();

    public MultiRoleHolder binding;

    public final String tag;

    @Override
    public String getScreenName() {
        return tag;
    }

    public final Lazy viewModel4;

    public final ViewModelHabitList getHabitListViewModel() {
        return (ViewModelHabitList)
                (viewModel4.getValue());
    }

    public final Lazy sharedViewModel;

    /**
     * Stamps the view model's startTime with the current time; j0 compares against this stamp to
     * decide whether to return to today.
     */
    @Override
    public void h0() {
        Z = true;
        getHabitListViewModel().startTime =
                    System.currentTimeMillis();
    }

    /**
     * Calls super first, then may reset the date, rebinds the app bar button and launches the
     * mediator dialog coroutine.
     */
    @Override
    public void j0() {
        super.j0();
        long testTime = System.currentTimeMillis();
        long startTime
                = getHabitListViewModel().startTime;
        //return user to today if coming back
        //some time later (more than 20 minutes)
        if ((testTime - startTime > 1200000L)) {
            // 20 minutes is 20 × 60 × 1000 = 1,200,000 ms; exactly 20 minutes away does not reset
            // the date.
            getHabitListViewModel().updateDate(new Date());
            getHabitListViewModel().logInput.o(System.currentTimeMillis());

        }
        bindViews();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Bound to the view lifecycle owner, so the coroutine runs only while that view is started
        // and ends with it.
        LifecycleScopes.lifecycleScopeOf(owner).launchWhenStarted(
                new OpenMediatorDialogCoroutine(this, null));

    }

    /**
     * Refreshes the title only when dateFlow holds a Date, then installs the calendar button at
     * the end of the app bar.
     */
    @Override
    public void bindViews() {
        final int DEFAULT_POSITION = 0;
        getDayPager().f(DEFAULT_POSITION);
        Date date
                = StateCasts.castOrNull(
                        getHabitListViewModel().dateFlow.c());
        if (date != null)
            updateTitle(date);
        ButtonLocation buttonLocation = ButtonLocation.End;
        int icon = R.drawable.ic_calendar;
        String contentDescription //Screen reader friendly desc
                = getString(R.string.app_bar_button_calendar_content_description);
        boolean enableEdge = false;
        //onclick show datepicker
        Function1 handleClick
                = new CalendarClickHandler();
        BaseDialogFragment.showBannerWithActionDefaults
                (this, buttonLocation,
                        icon, contentDescription,
                        enableEdge, handleClick, 8, null);
    }

    /**
     * Opens the date picker preselected to the view model's date, or with no preselection when
     * dateFlow holds none; ScrollToDateAction receives the pick.
     */
    final class CalendarClickHandler extends Lambda
                implements  Function1  {
        @Override
        public Object invoke(Object o) {
            View v = (View) o;
            FragmentHabitList list = FragmentHabitList.this;
            DatePickerHelper.showDatePicker(list,
                "REQUEST_KEY_PICK_A_DATE",
                    StateCasts.toDateOrNull(list.getHabitListViewModel().dateFlow.c()),
                    null, null,
                    new ScrollToDateAction(list),
                    12
            );
            return Unit.INSTANCE;
        }

        /**
         * Arity one matches Function1; the clicked view passed to invoke is not used.
         */
        CalendarClickHandler() {
            super(1);
        }
    }

    /**
     * Does nothing unless T() holds. With a binding, the FAB adds a habit on today's page and
     * jumps to today on any other page.
     */
    public final void updateTodayButton() {
        ZalbeRenLocation location = ZalbeRenLocation.Center;
        if (!T()) return;
        setFabLocation(ZalbeRenLocation.Start);
        if(binding == null) {
            setFabLocation(location);
        } else {
            int currentItem = ((ViewPager2) binding.tertiary).getCurrentItem();
            // Page index equals days since the reference date, the same mapping onCreateView uses;
            // if the reference lies 100 days back, today is page 100.
            boolean isHabitDay
                    = currentItem ==
                    CalendarUtil.getDaysSinceReference(new Date(),
                                    u0());
            int iconForFAB;
            Function0<Unit>
                    ultimateAction;
            String msg;

            if (isHabitDay) {
                iconForFAB = R.drawable.ic_add;
                msg = getString(R.string.
                        fragment_habit_list_other_day);
                ultimateAction = () -> {
                    NavigationController navController =
                            FragmentNavigation.findNavController(FragmentHabitList.this);
                    Habit newHabit = Habit.Companion
                        .newInstance(FragmentHabitList.this.u0());
                    FragmentHabitCRUD.LaunchedFor launchedFor
                            = FragmentHabitCRUD.LaunchedFor.NoReason;
                    navController.navigate(
                            new ActionGlobalFragmentHabitCRUD(newHabit,
                                    false,
                                    launchedFor));
                    return Unit.INSTANCE;
                };
            } else {
                iconForFAB = R.drawable.ic_today;
                msg = getString(R.string.
                        fragment_habit_list_other_day);
                // Only resets the view model date to now; the pager position is not changed here.
                ultimateAction = () -> {
                    getHabitListViewModel()
                            .updateDate(new Date());
                    return Unit.INSTANCE;
                };
            }

            BaseDialogFragment.showFabBannerWithActionDefaults
                    (this,
                            location,
                            iconForFAB, msg,
                            false, ultimateAction,
                            8, null);
        }
        setFabLocation(ZalbeRenLocation.End);

    }

    @Override
    public void observeState() {
        scrollToToday();
    }

    public final SimpleDateFormat dateFormat;

    /**
     * Without a binding only the FAB is refreshed; otherwise the scroll runs later through the
     * root's message queue, not inline.
     */
    public final void scrollToToday() {
        if (this.binding == null) {
            updateTodayButton();
            return;
        }
        int currentPage
                = ((ViewPager2) binding.tertiary).getCurrentItem();
        List<Long> list
                = StateCasts.castOrNull(
                        getHabitListViewModel().habitIds.c());
        // A missing habitIds list counts as not containing the current page.
        boolean notContaining = !(list != null && list.contains((long) currentPage));
        binding
                .getLinearRoot()
                .post(
                        new ScrollToTodayRunnable(notContaining, this)
                );
    }

    /**
     * Picks Today, Yesterday or Tomorrow, else the formatted date, and upper-cases the first
     * character.
     */
    public final void updateTitle(Date date) {
        String newTitle;
        if (DateUtils.isToday(date.getTime())) {
            newTitle = getString(R.string.fragment_habit_list_today_title);
        } else if (ViewUtils.isYesterday(u0(), date)) {
            newTitle = getString(R.string.fragment_habit_list_yesterday_title);
        } else {
            Context context = u0();
            // the week layout follows the stored first-day-of-week preference
            Calendar calendar = Calendar.getInstance(
                    FirstDayPrefsKt.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                            "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
            calendar.setMinimalDaysInFirstWeek(7);
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);
            // if the day before is today, the date is tomorrow
            if (!DateUtils.isToday(calendar.getTimeInMillis())) {
                //ultimate default title
                newTitle = getString(R.string.fragment_habit_list_other_day,
                        dateFormat.format(date));
            } else {
                newTitle = getString(R.string.fragment_habit_list_tomorrow_title);
            }
        }

        // Localized patterns can start lower-case, e.g. French "lun. 3 févr." becomes "Lun. 3
        // févr."; an empty title is left as is.
        if(newTitle.length() > 0)
            newTitle = Character.toUpperCase(newTitle.charAt(0))
                    + (newTitle.substring(1));
        setToolbarTitle(newTitle);
    }



    /**
     * Moves the view model date to the current moment.
     */
    @Override
    public void onChanged() {
        Date currentDate
                = new Date();
        getHabitListViewModel().updateDate(currentDate);
    }

    /**
     * Builds the view by hand; each required child is looked up and a missing one throws
     * NullPointerException naming its resource.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        B();
        ((q0_2) getViewLifecycleOwner()).c();
        // inlined adapter setup: stable IDs may only change while nothing observes the adapter
        RecyclerView.f_2 observable = new RecyclerView.f_2();
        new androidx.collection.b_2<>();
        new androidx.collection.b_2<>();
        new androidx.collection.b_2<>();
        if (observable.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        u0();
        View root
                = inflater.inflate(R.layout.fragment_habit_list, null, false);
        // Starts at frame_ad and switches to view_pager once the ad frame is found, so the
        // exception names the lookup that failed.
        int index
                = R.id.frame_ad;
        View frameAdView = ViewLookup.findChildViewById(root, R.id.frame_ad);
        if (frameAdView != null) {
            AdView adView = (AdView) ViewLookup.findChildViewById(frameAdView, R.id.adView);
            if (adView == null) {
                String resourceName = frameAdView.getResources().getResourceName(R.id.adView);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            FrameLayout frameLayout = (FrameLayout) frameAdView;
            FrameAdBinding layout
                    = new FrameAdBinding(frameLayout, adView, frameLayout);
            ViewPager2 pager
                    = (ViewPager2) ViewLookup.findChildViewById(root, R.id.view_pager);
            if (pager != null) {
                // Assigned before any coroutine is launched or the adapter is set, so all of them
                // see a non-null binding.
                binding
                        = new MultiRoleHolder((LinearLayout) root,
                                layout, pager);

                LifecycleOwner owner = getViewLifecycleOwner();
                LifecycleScopes.lifecycleScopeOf(owner).launchWhenStarted(
                        new SetupKonfettiCoroutine
                                (FragmentHabitList.this, null));

                LifecycleOwner owner2 = getViewLifecycleOwner();
                LifecycleScopes.lifecycleScopeOf(owner2).launchWhenStarted(
                        new RestoreSearchOrderCoroutine
                                (FragmentHabitList.this, null));

                ((ViewPager2) binding.tertiary).setAdapter(new DayPagerAdapter(this));

                //scroll to the date the user last visited
                Date lastDateBeforeRotation
                        = StateCasts.castOrNull(
                                getHabitListViewModel().dateFlow.c());
                // With no stored date the pager opens on today's page.
                if (lastDateBeforeRotation == null)
                    lastDateBeforeRotation = new Date();
                ((ViewPager2) binding.tertiary)
                        .setCurrentItem((int) CalendarUtil
                                .getDaysSinceReference(lastDateBeforeRotation,
                                        u0()), false);
                ViewPager2 pager2
                        = (ViewPager2) binding.tertiary;
                pager2.y.a.add
                        (new DayPageChangeHandler(this));

                LifecycleOwner owner3
                        = getViewLifecycleOwner();
                LifecycleScopes.lifecycleScopeOf(owner3).launchWhenStarted(
                        new SetupViewModelCoroutine(FragmentHabitList.this,
                                null));
                LifecycleOwner owner4
                        = getViewLifecycleOwner();
                LifecycleScopes.lifecycleScopeOf(owner4).launchWhenStarted(
                        new SetupViewModelStateCoroutine(FragmentHabitList.this,
                                null));
                //hide the ad frame
                FrameAdBinding adLayout = (FrameAdBinding) binding.secondary;
                ((FrameLayout) adLayout.root)
                        .setVisibility(8);
                LinearLayout finalRoot = binding.getLinearRoot();
                return finalRoot;
            }
            index = R.id.view_pager;
        }
        String resourceName = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Restores the pager to the stored date, or today; binding is used without a null check, so
     * the view must exist here.
     */
    @Override
    public void o0(Bundle savedInstanceState) {
        this.Z = true;
        Date lastDate =
        StateCasts.castOrNull(
                getHabitListViewModel().dateFlow.c());
         if(lastDate == null)
           lastDate = new Date();
        int currentItem
                = (int)(
                        CalendarUtil.getDaysSinceReference(lastDate,
                                u0()));
        ((ViewPager2) binding.tertiary).setCurrentItem(currentItem, false);
    }

    /**
     * After this, scrollToToday and updateTodayButton take their null-binding paths.
     */
    @Override
    public void d0() {
        Z = true;
        binding = null;
    }

    /**
     * The habit list view model is scoped through ownerLazy; the konfetti one gets its store,
     * extras and factory from the three providers below.
     */
    public FragmentHabitList() {
        super();
        tag = "FragmentHabitList";
        Lazy ownerLazy = LazyKt.lazy(new FragmentOwnerProvider(this));
        FragmentOwnerProvider storeProducer = new FragmentOwnerProvider(ownerLazy);
        viewModel4 = FragmentViewModelLazyKt.c(this,
                Reflection.getOrCreateKotlinClass(ViewModelHabitList.class),
                storeProducer, null, new LazyFactoryProvider(this, ownerLazy), 4);
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                 this, Reflection.getOrCreateKotlinClass(KonfettiViewModel.class),
                 new ViewModelStoreProvider(this),
                 new ActivityViewModelStoreProvider(null, this),
                 new DefaultViewModelFactoryProvider(this));
        // The pattern is fitted to the locale, e.g. "Mon 3 Feb" for UK and "Mon, Feb 3" for US;
        // the locale is read once here.
        dateFormat
                = new SimpleDateFormat(
                        DateFormat.getBestDateTimePattern(Locale.getDefault(),
                                "EEE dMMM"),
                Locale.getDefault()
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner owner = getViewLifecycleOwner();
        ActivityMain main = (ActivityMain) requireActivity();
        // Tied to the view lifecycle owner; the cast requires the host activity to be
        // ActivityMain.
        adDisplayer.attach(owner, main);
    }
}
