/*
 * A subclass supplies the row count, the first cell's day and the page test; the first measure
 * then builds seven weekday labels and rows × 7 day cells once. The setters store their state, so
 * range, selection and decorations given before the build are applied when it runs. Children are
 * laid out by index in a seven-column grid, labels first, and each cell click goes to
 * calendarView.onDateClicked with its day.
 */
package app.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * One page of the calendar: a row of weekday names, then rows of seven day cells. Days outside the
 * page (see isInPage) are left blank; days outside minimumDate..maximumDate are disabled.
 */
@SuppressLint("ViewConstructor")
public abstract class DayView extends ViewGroup {
    /**
     * Also the grid width: child i sits in column i % 7 and row i / 7.
     */
    public static final int DAYS_IN_WEEK = 7;

    public final MaterialCalendarView calendarView;
    public final CalendarDay firstViewDay;
    /**
     * Read only by buildCells; a change after the cells exist leaves labels and cells as they
     * were.
     */
    public DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
    /**
     * Null on either bound means no limit on that side.
     */
    public CalendarDay minimumDate;
    public CalendarDay maximumDate;
    public final List<TextView> weekDayViews = new ArrayList<>();
    public final List<DayCell> dayCells = new ArrayList<>();
    /**
     * Kept so that selections and decorations set before the cells exist can be applied by
     * buildCells.
     */
    public Collection<CalendarDay> selectedDates;
    public List<DecoratedDay> decoratedDays;

    public DayView(MaterialCalendarView calendarView, CalendarDay firstViewDay) {
        super(calendarView.getContext());
        this.calendarView = calendarView;
        this.firstViewDay = firstViewDay;
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Number of week rows the page shows.
     */
    public abstract int getRows();

    /**
     * The first day of the first row, aligned on firstDayOfWeek.
     */
    public abstract CalendarDay getFirstCellDay();

    public abstract boolean isInPage(CalendarDay day);

    /**
     * Builds the cells on first use, so firstDayOfWeek set after construction is honoured.
     */
    public final void buildCells() {
        // Once built, the cells are never rebuilt, so each keeps the day it got here.
        if (!dayCells.isEmpty()) {
            return;
        }
        DayOfWeek weekDay = firstDayOfWeek;
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(weekDay.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDayViews.add(label);
            addView(label);
            // plus wraps around the week: starting on Monday, the labels run Monday to Sunday.
            weekDay = weekDay.plus(1);
        }
        CalendarDay day = getFirstCellDay();
        // Each cell is one day after the previous one; for example, six rows give 42 consecutive
        // days.
        for (int i = 0; i < getRows() * DAYS_IN_WEEK; i++) {
            DayCell cell = new DayCell(getContext(), day);
            // The listener reads the day from the clicked cell, so one lambda serves every cell.
            cell.setOnClickListener(v -> calendarView.onDateClicked(((DayCell) v).day));
            dayCells.add(cell);
            addView(cell);
            day = CalendarDay.from(day.date.plusDays(1));
        }
        // Replays the range, selection and decorations stored before the cells were built.
        updateUi();
        setSelectedDates(selectedDates);
        setDecoratedDays(decoratedDays);
    }

    public void updateUi() {
        for (DayCell cell : dayCells) {
            CalendarDay day = cell.day;
            // Both bounds are inclusive: a day equal to minimumDate or maximumDate stays enabled.
            boolean inRange = (minimumDate == null || !day.isBefore(minimumDate))
                    && (maximumDate == null || !day.isAfter(maximumDate));
            // INVISIBLE rather than GONE, so a day outside the page still takes its grid slot and
            // later cells keep their columns.
            cell.setVisibility(isInPage(day) ? View.VISIBLE : View.INVISIBLE);
            cell.setEnabled(inRange);
            cell.setTextColor(inRange ? Color.BLACK : Color.GRAY);
        }
    }

    public void setSelectedDates(Collection<CalendarDay> dates) {
        this.selectedDates = dates;
        for (DayCell cell : dayCells) {
            // A null collection unchecks every cell.
            cell.setChecked(dates != null && dates.contains(cell.day));
        }
    }

    public void setDecoratedDays(List<DecoratedDay> decoratedDays) {
        this.decoratedDays = decoratedDays;
        for (DayCell cell : dayCells) {
            // A fresh result per cell drops the previous decoration before the current list is
            // applied.
            DecoratorResult result = new DecoratorResult();
            if (decoratedDays != null) {
                // Decorators apply in list order: spans add up, while a later background replaces
                // an earlier one.
                for (DecoratedDay decoratedDay : decoratedDays) {
                    if (decoratedDay.decorator.shouldDecorate(cell.day)) {
                        decoratedDay.result.applyTo(result);
                    }
                }
            }
            cell.applyResult(result);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildCells();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division: a width of 1000 gives cells of 142, leaving 6 pixels unused.
        int cellSize = width / DAYS_IN_WEEK;
        // With no height constraint the cells come out square: six rows plus the label row at 142
        // give 994.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? cellSize * (getRows() + 1)
                : MeasureSpec.getSize(heightMeasureSpec);
        // One extra row holds the weekday labels.
        int cellHeight = height / (getRows() + 1);
        int childWidth = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / DAYS_IN_WEEK;
        int cellHeight = (b - t) / (getRows() + 1);
        for (int i = 0; i < getChildCount(); i++) {
            // Children 0 to 6 are the labels on row 0, so the first day cell, child 7, lands on
            // row 1; this depends on labels being added before cells.
            int left = (i % DAYS_IN_WEEK) * cellWidth;
            int top = (i / DAYS_IN_WEEK) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    /**
     * One day of the page; it draws the background and spans its decorators asked for.
     */
    @SuppressLint("ViewConstructor")
    public static final class DayCell extends CheckedTextView {
        public final CalendarDay day;
        public DecoratorResult result = new DecoratorResult();

        public DayCell(Context context, CalendarDay day) {
            super(context);
            this.day = day;
            setGravity(Gravity.CENTER);
            setText(String.valueOf(day.getDay()));
        }

        public void applyResult(DecoratorResult result) {
            this.result = result;
            Drawable background = result.backgroundDrawable;
            // A drawable without constant state cannot be copied and is set as given.
            if (background != null && background.getConstantState() != null) {
                // Each cell draws its own copy, so cells sharing a decorator keep their own bounds.
                background = background.getConstantState().newDrawable(getResources());
            }
            setBackground(background);
            // The label is rebuilt from the day number, so spans from the previous result do not
            // remain.
            SpannableString label = new SpannableString(String.valueOf(day.getDay()));
            for (Object span : result.spans) {
                // Each span covers the whole day number.
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(label);
        }
    }
}
