/*
 * Shows habits one day per page in a ViewPager2 whose page index is the day count from
 * CalendarUtil.getDaysSinceReference, and keeps the selected date in the activity-scoped
 * ViewModelHabitList. onCreateView binds the layout by hand, moves the pager to the view model's
 * last date and launches setup coroutines that run while the view lifecycle is started. The
 * toolbar gets a day-relative title, a calendar button whose picker scrolls to the chosen date,
 * and a centre button that adds a habit on today's page or otherwise jumps back to today. A pause
 * longer than 20 minutes resets the date to today on resume.
 */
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import appbar.ButtonLocation;
import app.account.BaseDialogFragment;
import app.callback.Listener;
import com.pritedor.time.tracker.databinding.FragmentHabitListBinding;
import androidx.navigation.NavController;
import com.pritedor.time.tracker.databinding.FrameAdBinding;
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
import androidx.navigation.fragment.FragmentKt;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;
import app.view.ViewUtils;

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

    /**
     * Created with the fragment, but only attached to the view lifecycle and the main activity in
     * onViewCreated.
     */
    public final AdDisplayerImpl adDisplayer = new AdDisplayerImpl();

    /**
     * Set in onCreateView and cleared in onDestroyView. updateTodayButton and scrollToToday check
     * it for null, but onViewStateRestored assumes it is set.
     */
    public FragmentHabitListBinding binding;

    public final String tag;

    @Override
    public String getScreenName() {
        return tag;
    }

    /**
     * Created on the first getValue, so the activity-scoped view model is only looked up when
     * first used; getHabitListViewModel casts that value.
     */
    public final Lazy viewModel4;

    public final ViewModelHabitList getHabitListViewModel() {
        return (ViewModelHabitList)
                (viewModel4.getValue());
    }

    public final Lazy sharedViewModel;

    @Override
    public void onPause() {
        super.onPause();
        // Records when the screen went away; onResume compares this against the current time.
        getHabitListViewModel().startTime =
                    System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        long testTime = System.currentTimeMillis();
        long startTime
                = getHabitListViewModel().startTime;
        //return user to today if coming back
        //some time later (more than 20 minutes)
        if ((testTime - startTime > 1200000L)) {
            // For example, resuming 25 minutes after the pause gives 1,500,000 ms, which is above
            // 1,200,000, so the date is reset and the current time is pushed into logInput;
            // tryEmit does not suspend and its result is ignored.
            getHabitListViewModel().updateDate(new Date());
            getHabitListViewModel().logInput.tryEmit(System.currentTimeMillis());

        }
        // Title and app-bar banners are rebuilt on every resume, not only once when the view is
        // created.
        bindViews();
        LifecycleOwner owner = getViewLifecycleOwner();
        // The view lifecycle scope holds the coroutine until the view is started and cancels it
        // when the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(
                (scope, continuation) -> OpenMediatorDialogCoroutine.openMediatorDialogIfNeeded(this, continuation));

    }

    @Override
    public void bindViews() {
        final int DEFAULT_POSITION = 0;
        // Existing banners are cleared before the calendar button is added, so buttons from an
        // earlier state don't remain.
        hideAllBanners();
        Date date
                = CollectionsKt.lastOrNull(
                        getHabitListViewModel().getDateFlow().getReplayCache());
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
        // Places the calendar button at the End position, with the screen-reader description above
        // and the click handler that opens the date picker.
        BaseDialogFragment.showBannerWithActionDefault
                (this, buttonLocation,
                        icon, contentDescription,
                        enableEdge, handleClick, 8, null);
    }

    /**
     * Click handler for the calendar button; it ignores the clicked view beyond the cast.
     */
    final class CalendarClickHandler extends Lambda
                implements  Function1  {
        @Override
        public Object invoke(Object o) {
            View v = (View) o;
            FragmentHabitList list = FragmentHabitList.this;
            // Preselects the last date from the view model, if any, and hands ScrollToDateAction
            // the result registered under this request key.
            DatePickerHelper.showDatePicker(list,
                "REQUEST_KEY_PICK_A_DATE",
                    CollectionsKt.lastOrNull(list.getHabitListViewModel().getDateFlow().getReplayCache()),
                    null, null,
                    new ScrollToDateAction(list),
                    12
            );
            return Unit.INSTANCE;
        }

        CalendarClickHandler() {
            super(1);
        }
    }

    /**
     * Rebuilds the centre app-bar button for the page now shown and clears the start and end
     * banners around it; without a view binding the centre banner is only hidden.
     */
    public final void updateTodayButton() {
        ZalbeRenLocation location = ZalbeRenLocation.Center;
        // Returns before touching resources, since getString and requireContext need the fragment
        // to be attached.
        if (!isAdded()) return;
        hideBanner(ZalbeRenLocation.Start);
        if(binding == null) {
            hideBanner(location);
        } else {
            int currentItem = binding.viewPager.getCurrentItem();
            // Pages are indexed by days since the reference date. If today's index is, say, 500,
            // then page 500 gets the add button and page 498 gets the back-to-today button.
            boolean isHabitDay
                    = currentItem ==
                    CalendarUtil.getDaysSinceReference(new Date(),
                                    requireContext());
            int iconForFAB;
            Function0<Unit>
                    ultimateAction;
            String msg;

            if (isHabitDay) {
                iconForFAB = R.drawable.ic_add;
                msg = getString(R.string.
                        fragment_habit_list_other_day);
                // On today's page the button opens the habit editor for a new habit, with no
                // launch reason and false as the second argument.
                ultimateAction = () -> {
                    NavController navController =
                            FragmentKt.findNavController(FragmentHabitList.this);
                    Habit newHabit = Habit.Companion
                        .newInstance(FragmentHabitList.this.requireContext());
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
                        fragment_habit_list_today_title);
                // On any other page the button only moves the view model's date to now; the pager
                // follows through the view model.
                ultimateAction = () -> {
                    getHabitListViewModel()
                            .updateDate(new Date());
                    return Unit.INSTANCE;
                };
            }

            BaseDialogFragment.showZalbeRenButton$default
                    (this,
                            location,
                            iconForFAB, msg,
                            false, ultimateAction,
                            8, null);
        }
        hideBanner(ZalbeRenLocation.End);

    }

    @Override
    public void observeState() {
        // Called when the base class observes state; it refreshes the centre button through
        // scrollToToday.
        scrollToToday();
    }

    /**
     * Built once in the constructor, so its pattern and locale are fixed for the fragment's
     * lifetime.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Despite its name, this does not move the pager: it posts updateTodayButton to the root
     * view's message queue, so the button is built after the current pass and reads the pager's
     * settled current item.
     */
    public final void scrollToToday() {
        if (this.binding == null) {
            updateTodayButton();
            return;
        }
        int currentPage
                = binding.viewPager.getCurrentItem();
        List<Long> list
                = getHabitListViewModel()
                        .getHabitIdsFlow().getValue();
        boolean notContaining = !(list != null && list.contains((long) currentPage));
        binding
                .getRoot()
                .post(
                        () -> updateTodayButton()
                );
    }

    /**
     * Picks the title in order: the today string, the yesterday string when ViewUtils.isSameDay
     * holds, the tomorrow string, or else the other-day string filled with the formatted date.
     */
    public final void updateTitle(Date date) {
        String newTitle;
        if (DateUtils.isToday(date.getTime())) {
            newTitle = getString(R.string.fragment_habit_list_today_title);
        } else if (ViewUtils.isSameDay(requireContext(), date)) {
            newTitle = getString(R.string.fragment_habit_list_yesterday_title);
        } else {
            Context context = requireContext();
            // the week layout follows the stored first-day-of-week preference
            Calendar calendar = Calendar.getInstance(
                    FirstDayPrefsKt.readInt(context.getSharedPreferences("firstDayOfWeekPref", 0),
                            "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
            // This affects only week numbering; the single-day subtraction below does not depend
            // on it.
            calendar.setMinimalDaysInFirstWeek(7);
            calendar.setTime(date);
            // Example: for tomorrow at 09:00, stepping back one day gives today at 09:00, so
            // isToday holds and the tomorrow title is chosen.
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

        // The guard skips an empty title; otherwise the first character is upper-cased, which
        // matters for locales whose weekday names start lower-case.
        if(newTitle.length() > 0)
            newTitle = Character.toUpperCase(newTitle.charAt(0))
                    + (newTitle.substring(1));
        setToolbarTitle(newTitle);
    }



    @Override
    public void onChanged() {
        Date currentDate
                = new Date();
        getHabitListViewModel().updateDate(currentDate);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the fragment container attaches it; the lookups below then
        // throw with the name of the first missing id.
        View root
                = inflater.inflate(R.layout.fragment_habit_list, null, false);
        // Starts at frame_ad and only becomes view_pager once the ad frame is found, so the final
        // exception names whichever view is missing.
        int index
                = R.id.frame_ad;
        View frameAdView = ViewBindings.findChildViewById(root, R.id.frame_ad);
        if (frameAdView != null) {
            View adView = ViewBindings.findChildViewById(frameAdView, R.id.adView);
            if (adView == null) {
                String resourceName = frameAdView.getResources().getResourceName(R.id.adView);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            FrameLayout frameLayout = (FrameLayout) frameAdView;
            FrameAdBinding layout
                    = FrameAdBinding.bind(frameLayout);
            ViewPager2 pager
                    = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
            if (pager != null) {
                binding
                        = FragmentHabitListBinding.bind((LinearLayout) root);

                LifecycleOwner owner = getViewLifecycleOwner();
                // The setup coroutines below all run on the view lifecycle scope, so each waits
                // for the started state and ends with the view.
                LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(
                        (scope, continuation) -> SetupKonfettiCoroutine
                                .setupViewModelKonfetti(FragmentHabitList.this, continuation));

                LifecycleOwner owner2 = getViewLifecycleOwner();
                LifecycleOwnerKt.getLifecycleScope(owner2).launchWhenStarted(
                        new RestoreSearchOrderCoroutine
                                (FragmentHabitList.this, null));

                // The adapter is set before setCurrentItem; without it the pager would have no
                // pages to select.
                binding.viewPager.setAdapter(new DayPagerAdapter(this));

                //scroll to the date the user last visited
                Date lastDateBeforeRotation
                        = CollectionsKt.lastOrNull(
                                getHabitListViewModel().getDateFlow().getReplayCache());
                if (lastDateBeforeRotation == null)
                    lastDateBeforeRotation = new Date();
                // Jumps without animation to the page for the last visited date, or today when no
                // date has been emitted yet.
                binding.viewPager
                        .setCurrentItem((int) CalendarUtil
                                .getDaysSinceReference(lastDateBeforeRotation,
                                        requireContext()), false);
                ViewPager2 pager2
                        = binding.viewPager;
                // Registered after the initial jump, so the handler only sees page changes made
                // after it.
                pager2.registerOnPageChangeCallback
                        (new DayPageChangeHandler(this));

                LifecycleOwner owner3
                        = getViewLifecycleOwner();
                LifecycleOwnerKt.getLifecycleScope(owner3).launchWhenStarted(
                        (scope, continuation) -> SetupViewModelCoroutine
                                .setupViewModel(FragmentHabitList.this, continuation));
                LifecycleOwner owner4
                        = getViewLifecycleOwner();
                LifecycleOwnerKt.getLifecycleScope(owner4).launchWhenStarted(
                        (scope, continuation) -> SetupViewModelStateCoroutine
                                .setupViewModelState(FragmentHabitList.this, continuation));
                //hide the ad frame
                FrameAdBinding adLayout = binding.frameAd;
                ((FrameLayout) adLayout.root)
                        .setVisibility(8);
                LinearLayout finalRoot = binding.getRoot();
                return finalRoot;
            }
            index = R.id.view_pager;
        }
        String resourceName = root.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Date lastDate =
        CollectionsKt.lastOrNull(
                getHabitListViewModel().getDateFlow().getReplayCache());
         if(lastDate == null)
           lastDate = new Date();
        int currentItem
                = (int)(
                        CalendarUtil.getDaysSinceReference(lastDate,
                                requireContext()));
        // Runs after super, so the position from the view model's last date replaces whatever page
        // position the restore left in place.
        binding.viewPager.setCurrentItem(currentItem, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment keeps no destroyed views; null-checked callers then
        // skip pager access.
        binding = null;
    }

    /**
     * Both view models live in the activity; the konfetti one gets its store,
     * extras and factory from the three providers below.
     */
    public FragmentHabitList() {
        super();
        // Returned by getScreenName.
        tag = "FragmentHabitList";
        // The list's view model lives in the activity, shared with the day pages and the order
        // picker.
        viewModel4 = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ViewModelHabitList.class),
                new ViewModelStoreProvider(this),
                new ActivityViewModelStoreProvider(null, this),
                new DefaultViewModelFactoryProvider(this));
        // Uses the same three providers, so the konfetti view model is also shared with the
        // activity.
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                 this, Reflection.getOrCreateKotlinClass(KonfettiViewModel.class),
                 new ViewModelStoreProvider(this),
                 new ActivityViewModelStoreProvider(null, this),
                 new DefaultViewModelFactoryProvider(this));
        // The best pattern for the weekday, day and abbreviated month skeleton in the default
        // locale, read once at construction.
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
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // ActivityMain.
        ActivityMain main = (ActivityMain) requireActivity();
        adDisplayer.attach(owner, main);
    }
}
