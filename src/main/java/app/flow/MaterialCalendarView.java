/*
 * Builds a vertical layout with a header row (back button, title, forward button) above a
 * ScrollLockableViewPager whose pages come from a MonthPagerAdapter. currentMonth follows the
 * pager: page changes and setCurrentDate both set it and call updateUi, which refreshes the title
 * and the enabled state of the arrows. Settings flow through State and StateBuilder: edit() copies
 * the current State into a builder, and commit() swaps the state, pushes the first day of week and
 * the selection mode into the adapter, and rebuilds every page. Decorators are kept here and
 * handed to the adapter on each change, and taps arrive through onDateClicked.
 */
package app.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The month calendar of the statistics and date picker screens: a title with previous/next
 * buttons over a pager of month pages (MonthPagerAdapter). Decorators draw on the days; a tap
 * selects a day.
 */
public class MaterialCalendarView extends LinearLayout {
    /**
     * With SELECTION_MODE_NONE, onDateClicked ignores taps. Any other value behaves as single
     * selection.
     */
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SHOW_DEFAULTS = 4;

    public final TextView title;
    public final Button buttonPast;
    public final Button buttonFuture;
    public final ScrollLockableViewPager pager;
    public final CalendarPagerAdapter<?> adapter;
    /**
     * After invalidateDecorators, the adapter holds this same list object rather than a copy.
     */
    public final List<DayDecorator> decorators = new ArrayList<>();
    /**
     * The page's own CalendarDay from adapter.getDay, not the exact day given to setCurrentDate.
     */
    public CalendarDay currentMonth;
    public OnDateSelectedListener listener;
    public OnMonthChangedListener monthListener;
    /**
     * Never changed in place; commit replaces it with a new State.
     */
    public State state;

    public interface OnDateSelectedListener {
        void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
    }

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the pager and its page listener must exist before setCurrentDate moves to
     * today's page.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        buttonPast = new Button(context);
        buttonPast.setText("<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        buttonFuture = new Button(context);
        buttonFuture.setText(">");
        header.addView(buttonPast, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(buttonFuture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ScrollLockableViewPager(context);
        // A unique id lets the ViewPager save and restore its current page.
        pager.setId(generateViewId());
        adapter = new MonthPagerAdapter(this);
        pager.setAdapter(adapter);
        // A height of 0 with weight 1 gives the pager all the space under the header.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This also runs when setCurrentDate moves the pager to a different page, so
                // monthListener hears programmatic changes as well as swipes and button taps.
                currentMonth = adapter.getDay(position);
                updateUi();
                if (monthListener != null) {
                    monthListener.onMonthChanged(MaterialCalendarView.this, currentMonth);
                }
            }
        });
        // Moves one page with animation; ViewPager clamps the index at either end, and updateUi
        // disables the button there.
        buttonPast.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1, true));
        buttonFuture.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1, true));

        // The first State is built from builder defaults but never committed, so none of it
        // reaches the adapter until a StateBuilder.commit().
        state = new State(new StateBuilder());
        setCurrentDate(CalendarDay.today());
    }

    public State state() {
        return state;
    }

    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    /**
     * Shows the month of the given day.
     */
    public void setCurrentDate(CalendarDay day) {
        // A null day leaves the shown month unchanged.
        if (day == null) {
            return;
        }
        // Maps the day to a page and back to that page's day, so with MonthPagerAdapter the 17th
        // of a month becomes the 1st. Passing false jumps without animation.
        int index = adapter.getIndexForDay(day);
        currentMonth = adapter.getDay(index);
        pager.setCurrentItem(index, false);
        updateUi();
    }

    public CalendarDay getSelectedDate() {
        List<CalendarDay> dates = adapter.getSelectedDates();
        // Returns the last entry of the adapter's selected list, or null when the list is empty.
        return dates.isEmpty() ? null : dates.get(dates.size() - 1);
    }

    public void setSelectedDate(CalendarDay day) {
        // Clearing first makes this replace any selection, and null only clears. Unlike
        // onDateClicked, it does not tell the listener.
        adapter.clearSelection();
        if (day != null) {
            adapter.setDateSelected(day, true);
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    public void addDecorator(DayDecorator decorator) {
        if (decorator == null) {
            return;
        }
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(Collection<? extends DayDecorator> collection) {
        if (collection == null) {
            return;
        }
        // Duplicates are kept, so a decorator added twice is applied twice.
        decorators.addAll(collection);
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    public void invalidateDecorators() {
        adapter.decorators = decorators;
        adapter.updateDecorators();
    }

    /**
     * A tap on an enabled day selects it (single selection) and tells the listener.
     */
    public void onDateClicked(CalendarDay day) {
        // In NONE mode a tap changes nothing and the listener is not called.
        if (state.selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        // Clearing before selecting keeps at most this one day selected. The listener is always
        // told selected = true.
        adapter.clearSelection();
        adapter.setDateSelected(day, true);
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    private void updateUi() {
        if (currentMonth != null) {
            title.setText(DateTimeFormatter.ofPattern("MMMM yyyy").format(currentMonth.date));
        }
        // Back is disabled on page 0 and forward on page getCount() - 1. With a single page, both
        // are disabled.
        buttonPast.setEnabled(pager.getCurrentItem() > 0);
        buttonFuture.setEnabled(pager.getCurrentItem() < adapter.getCount() - 1);
    }

    private void commit(State newState) {
        // The shown month is saved first, so the same month comes back after the pages are
        // rebuilt.
        CalendarDay shown = currentMonth;
        state = newState;
        adapter.firstDayOfWeek = newState.firstDayOfWeek;
        adapter.selectionMode = newState.selectionMode;
        // Pages are rebuilt with the new first day of week and range.
        pager.setAdapter(null);
        adapter.activeViews.clear();
        adapter.setRange(newState.minimumDate, newState.maximumDate);
        pager.setAdapter(adapter);
        setCurrentDate(shown);
    }

    /**
     * Settings applied together by StateBuilder.commit().
     */
    public final class State {
        public final DayOfWeek firstDayOfWeek;
        public final CalendarDay minimumDate;
        public final CalendarDay maximumDate;
        public final int selectionMode;

        State(StateBuilder builder) {
            this.firstDayOfWeek = builder.firstDayOfWeek;
            this.minimumDate = builder.minimumDate;
            this.maximumDate = builder.maximumDate;
            this.selectionMode = builder.selectionMode;
        }

        /**
         * Changes made on the returned builder take effect only at its commit().
         */
        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public final class StateBuilder {
        /**
         * A fresh builder starts with Sunday as first day, null minimum and maximum, and single
         * selection.
         */
        DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
        CalendarDay minimumDate;
        CalendarDay maximumDate;
        int selectionMode = SELECTION_MODE_SINGLE;

        StateBuilder() {
        }

        StateBuilder(State state) {
            this.firstDayOfWeek = state.firstDayOfWeek;
            this.minimumDate = state.minimumDate;
            this.maximumDate = state.maximumDate;
            this.selectionMode = state.selectionMode;
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            this.firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            this.minimumDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            this.maximumDate = day;
            return this;
        }

        public StateBuilder setSelectionMode(int mode) {
            this.selectionMode = mode;
            return this;
        }

        /**
         * Each commit rebuilds all pages, so set several values on one builder before committing.
         */
        public void commit() {
            MaterialCalendarView.this.commit(new State(this));
        }
    }
}
