package app.flow;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import u1.a_2;

/**
 * Pager adapter over a day range; activeViews holds the instantiated pages, and each state change
 * is pushed to them.
 */
public abstract class CalendarPagerAdapter<V extends DayView> extends a_2 {
    public final ArrayDeque<V> activeViews;
    public final MaterialCalendarView calendarView;
    public CalendarDay max;
    public CalendarDay min;
    public Integer selectionColor;
    public List<DayDecorator> decorators = new ArrayList<>();
    public List<DecoratedDay> decoratedDays = null;
    public boolean enabled = true;
    public ce.d_2 selectionMode;
    public List<CalendarDay> selectedDates;
    public CalendarDaySource days;
    public ce.c_2 displayMode;
    public ce.c_2 initialDisplayMode;
    public Integer headerColor;
    public Integer dateColor;
    public boolean pendingUpdate;
    public ce.e_2 showOtherDates;
    public final CalendarDay today;
    public int visibleWeekCount;

    public abstract int getItemPosition(V v);

    public abstract boolean isPageOf(Object obj);

    public abstract V createView(int i);

    public abstract CalendarDaySource createDayProvider(CalendarDay calendarDay, CalendarDay calendarDay2);

    public CalendarPagerAdapter(MaterialCalendarView calendarView2) {
        this.selectionMode = ce.d_2.c;
        this.selectionColor = null;
        this.headerColor = null;
        this.dateColor = null;
        this.visibleWeekCount = 4;
        this.min = null;
        this.max = null;
        this.selectedDates = new ArrayList<>();
        this.showOtherDates = ce.e_2.d;
        this.displayMode = ce.c_2.b;
        this.initialDisplayMode = this.displayMode;
        this.calendarView = calendarView2;
        this.today = CalendarDay.today();
        this.activeViews = new ArrayDeque<>();
        this.activeViews.iterator();
        // Builds the first days provider so b() has a count before any range is set.
        setRange(null, null);
    }

    public int getIndexForDay(CalendarDay day) {
        // A null day maps to the middle page, b() / 2.
        if (day == null) {
            return b() / 2;
        }
        if (this.min != null && day.isAfter(this.min)) {
            return 0;
        }
        if (this.max == null || !day.isBefore(this.max)) {
            return this.days.indexOf(day);
        }
        return b() - 1;
    }

    public CalendarDay getDay(int position) {
        return this.days.getItem(position);
    }

    public void setRange(CalendarDay min2, CalendarDay max2) {
        this.min = min2;
        this.max = max2;
        Iterator<V> it = this.activeViews.iterator();
        while (it.hasNext()) {
            DayView v = (DayView) it.next();
            v.minimumDate = min2;
            v.updateUi();
            v.maximumDate = max2;
            v.updateUi();
        }
        // A null bound widens only the provider, to 200 years either side of today; min and max
        // stay null, so selections are not clamped.
        if (min2 == null) {
            lg.e_2 date = this.today.date;
            min2 = new CalendarDay(date.w - 200, date.x, date.y);
        }
        if (max2 == null) {
            lg.e_2 date2 = this.today.date;
            max2 = new CalendarDay(date2.w + 200, date2.x, date2.y);
        }
        // days must be replaced before observers are notified, since b() reads it.
        this.days = createDayProvider(min2, max2);
        // Tell registered observers that the pages changed
        synchronized (this) {
            DataSetObserver observer = this.b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        this.a.notifyChanged();
        // The new bounds may drop existing selections.
        removeOutOfRangeDates();
    }

    public void updateDecorators() {
        // Rebuilt on every call; only decorators whose result sets shouldDecorate are kept.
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
    public void a(ViewGroup container, int position, Object object) {
        DayView dayView = (DayView) object;
        // A removed page stops receiving state updates.
        this.activeViews.remove(dayView);
        container.removeView(dayView);
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        // No-op when the day is already in the requested state; otherwise out-of-range dates are
        // pruned and views refreshed.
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
        for (int i = 0; i < this.selectedDates.size(); i++) {
            CalendarDay date = this.selectedDates.get(i);
            if ((this.min == null || !this.min.isBefore(date)) && (this.max == null || !this.max.isAfter(date))) {
            } else {
                // Each dropped date is reported to calendarView.K as deselected, only when K is
                // set.
                this.selectedDates.remove(i);
                if (this.calendarView.K != null) {
                    this.calendarView.K.onDateSelected(this.calendarView, date, false);
                }
                // Step back so the element shifted into slot i is checked next.
                i--;
            }
        }
        // Views are refreshed even when nothing was removed.
        for (V dayView : this.activeViews) {
            dayView.setSelectedDates(this.selectedDates);
        }
    }

    public List<CalendarDay> getSelectedDates() {
        // Read-only view of the live list; later selection changes show through it.
        return Collections.unmodifiableList(this.selectedDates);
    }

    public void clearSelection() {
        this.selectedDates.clear();
        removeOutOfRangeDates();
    }

    public void selectRange(CalendarDay first, CalendarDay last) {
        // The old selection is cleared first; first and last must be non-null.
        this.selectedDates.clear();
        lg.e_2 firstDate = first.date;
        lg.e_2 currentDate = lg.e_2.a0(firstDate.w, firstDate.x, firstDate.y);
        lg.e_2 endCalendar = last.date;
        while (true) {
            if (!currentDate.U(endCalendar) && !currentDate.equals(endCalendar)) {
                break;
            }
            this.selectedDates.add(CalendarDay.from(currentDate));
            currentDate = currentDate.e0(1L);
        }
        removeOutOfRangeDates();
    }

    @Override
    public int b() {
        return this.days.getCount();
    }
}
