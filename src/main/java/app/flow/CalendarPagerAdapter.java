/*
 * Supplies calendar pages to a ViewPager. The subclass's CalendarDaySource, built from the min/max
 * range, maps positions to days, and each page created in instantiateItem receives the shared
 * range, first weekday, selection and decorations. Pages between instantiateItem and destroyItem
 * are tracked in activeViews, so changes to the range, selection or decorators are pushed to them.
 * Every selection change ends in removeOutOfRangeDates, which drops dates outside min/max, reports
 * each one to the calendar listener as deselected, and refreshes the pages. Because days is
 * assigned only in setRange, the constructor calls it before getCount or getDay can be used.
 */
package app.flow;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CalendarPagerAdapter<V extends DayView> extends PagerAdapter {
    /**
     * Pages that are currently attached; every range, selection and decorator update loops over
     * this deque.
     */
    public final ArrayDeque<V> activeViews;
    public final MaterialCalendarView calendarView;
    /**
     * Null means no bound on that side; setRange stores the caller's values here even when it
     * gives the provider defaults.
     */
    public CalendarDay max;
    public CalendarDay min;
    public Integer selectionColor;
    public List<DayDecorator> decorators = new ArrayList<>();
    /**
     * Stays null until updateDecorators first runs, so pages created before then receive null.
     */
    public List<DecoratedDay> decoratedDays = null;
    public boolean enabled = true;
    public int selectionMode;
    public List<CalendarDay> selectedDates;
    public CalendarDaySource days;
    public CalendarMode displayMode;
    public CalendarMode initialDisplayMode;
    public Integer headerColor;
    public Integer dateColor;
    public boolean pendingUpdate;
    public int showOtherDates;
    public DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
    public final CalendarDay today;
    public int visibleWeekCount;

    public abstract int getItemPosition(V v);

    public abstract boolean isPageOf(Object obj);

    public abstract V createView(int i);

    public abstract CalendarDaySource createDayProvider(CalendarDay calendarDay, CalendarDay calendarDay2);

    public CalendarPagerAdapter(MaterialCalendarView calendarView2) {
        this.selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE;
        this.selectionColor = null;
        this.headerColor = null;
        this.dateColor = null;
        this.visibleWeekCount = 4;
        this.min = null;
        this.max = null;
        this.selectedDates = new ArrayList<>();
        this.showOtherDates = MaterialCalendarView.SHOW_DEFAULTS;
        this.displayMode = CalendarMode.MONTHS;
        this.initialDisplayMode = this.displayMode;
        this.calendarView = calendarView2;
        this.today = CalendarDay.today();
        this.activeViews = new ArrayDeque<>();
        this.activeViews.iterator();
        setRange(null, null);
    }

    public int getIndexForDay(CalendarDay day) {
        // A null day maps to the middle page; for example, with 100 pages it returns 50.
        if (day == null) {
            return getCount() / 2;
        }
        // Days before min clamp to the first page and days after max clamp to the last; only
        // in-range days are looked up in the provider.
        if (this.min != null && day.isBefore(this.min)) {
            return 0;
        }
        if (this.max == null || !day.isAfter(this.max)) {
            return this.days.indexOf(day);
        }
        return getCount() - 1;
    }

    public CalendarDay getDay(int position) {
        return this.days.getItem(position);
    }

    public void setRange(CalendarDay min2, CalendarDay max2) {
        this.min = min2;
        this.max = max2;
        Iterator<V> it = this.activeViews.iterator();
        while (it.hasNext()) {
            // Each view gets the new minimum and then the new maximum, and redraws after each
            // assignment.
            DayView v = (DayView) it.next();
            v.minimumDate = min2;
            v.updateUi();
            v.maximumDate = max2;
            v.updateUi();
        }
        // Null bounds are replaced, only for the day provider, by today's month and day shifted
        // 200 years back or forward, which keeps the page count finite.
        if (min2 == null) {
            LocalDate date = this.today.date;
            min2 = new CalendarDay(date.getYear() - 200, date.getMonthValue(), date.getDayOfMonth());
        }
        if (max2 == null) {
            LocalDate date2 = this.today.date;
            max2 = new CalendarDay(date2.getYear() + 200, date2.getMonthValue(), date2.getDayOfMonth());
        }
        this.days = createDayProvider(min2, max2);
        // Tell registered observers that the pages changed
        notifyDataSetChanged();
        // Runs after the provider is rebuilt, so selections outside the new bounds are removed and
        // reported.
        removeOutOfRangeDates();
    }

    public void updateDecorators() {
        // Rebuilt from scratch on each call: every decorator decorates a fresh result, and only
        // results with shouldDecorate set are kept.
        this.decoratedDays = new ArrayList<>();
        for (DayDecorator decorator : this.decorators) {
            DecoratorResult result = new DecoratorResult();
            decorator.decorate(result);
            if (result.shouldDecorate) {
                this.decoratedDays.add(new DecoratedDay(decorator, result));
            }
        }
        Iterator<V> it = this.activeViews.iterator();
        while (it.hasNext()) {
            it.next().setDecoratedDays(this.decoratedDays);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V dayView = createView(position);
        // The page is fully configured before it is added to the container and registered as
        // active.
        dayView.firstDayOfWeek = this.firstDayOfWeek;
        dayView.minimumDate = this.min;
        dayView.maximumDate = this.max;
        dayView.setSelectedDates(this.selectedDates);
        container.addView(dayView);
        this.activeViews.add(dayView);
        dayView.setDecoratedDays(this.decoratedDays);
        return dayView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so the object returned by instantiateItem is compared by
        // identity.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for a foreign object or a negative index tells the ViewPager to drop that
        // page.
        if (!isPageOf(object)) {
            return POSITION_NONE;
        }
        int index = getItemPosition((V) object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        DayView dayView = (DayView) object;
        this.activeViews.remove(dayView);
        container.removeView(dayView);
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        // Returns early when nothing changes, so a day is never added twice and no refresh happens
        // in vain.
        if (selected) {
            if (!this.selectedDates.contains(day)) {
                this.selectedDates.add(day);
            } else {
                return;
            }
        } else if (this.selectedDates.contains(day)) {
            this.selectedDates.remove(day);
        } else {
            return;
        }
        removeOutOfRangeDates();
    }

    public final void removeOutOfRangeDates() {
        // Index-based loop because it removes while iterating; i-- rechecks the element that
        // shifts into slot i.
        for (int i = 0; i < this.selectedDates.size(); i++) {
            CalendarDay date = this.selectedDates.get(i);
            // Bounds are inclusive: a date equal to min or max stays selected.
            if ((this.min == null || !this.min.isAfter(date)) && (this.max == null || !this.max.isBefore(date))) {
            } else {
                this.selectedDates.remove(i);
                if (this.calendarView.listener != null) {
                    this.calendarView.listener.onDateSelected(this.calendarView, date, false);
                }
                i--;
            }
        }
        for (V dayView : this.activeViews) {
            dayView.setSelectedDates(this.selectedDates);
        }
    }

    public List<CalendarDay> getSelectedDates() {
        // A read-only view of the live list, so later selection changes show through it.
        return Collections.unmodifiableList(this.selectedDates);
    }

    public void clearSelection() {
        this.selectedDates.clear();
        removeOutOfRangeDates();
    }

    public void selectRange(CalendarDay first, CalendarDay last) {
        // Selects every day from first through last inclusive; for example, days three apart give
        // four entries. If last is before first, nothing is added and the selection stays empty.
        this.selectedDates.clear();
        LocalDate firstDate = first.date;
        LocalDate currentDate = LocalDate.of(firstDate.getYear(), firstDate.getMonthValue(), firstDate.getDayOfMonth());
        LocalDate endCalendar = last.date;
        while (true) {
            if (currentDate.isAfter(endCalendar)) {
                break;
            }
            this.selectedDates.add(CalendarDay.from(currentDate));
            currentDate = currentDate.plusDays(1L);
        }
        // Trims the newly selected range to min/max, reporting trimmed days as deselected.
        removeOutOfRangeDates();
    }

    @Override
    public int getCount() {
        // Relies on days, which setRange always assigns before this can be called.
        return this.days.getCount();
    }
}
