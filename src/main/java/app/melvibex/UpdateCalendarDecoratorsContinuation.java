/*
 * Rebuilds the habit stats calendar's decorators from a list of DayProgress entries. It clears the
 * existing decorators and reads sizes from dimens and the habit's color. It fills one arc
 * decorator for days with period progress on non-daily habits, one icon decorator for skipped
 * days, and one circle decorator per distinct progress value. It then adds today, arc, circle and
 * skipped decorators in that order. invokeSuspend has no suspension point and finishes in one
 * synchronous pass, and invoke runs it directly on a fresh instance.
 */
package app.melvibex;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;
import app.flow.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.flow.CalendarPagerAdapter;
import calendar.decorator.CircleProgressDecorator;
import calendar.decorator.ProgressArcDecorator;
import calendar.decorator.SkippedIconDecorator;
import calendar.decorator.TodayDecorator;
import com.pritedor.time.tracker.data.DayProgress;
import com.pritedor.time.tracker.databinding.ActivityHabitStatsBinding;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.pritedor.time.tracker.presentation.feature.habit_details_stats.FragmentMelviBex$updateCalendarDecorators$1",
        f = "FragmentMelviBex.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateCalendarDecoratorsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MelviBexFragment fragment;

    // The day entries to decorate, despite the field name. They are read once per run and not
    // modified.
    public final ArrayList<DayProgress> decorators;

    public UpdateCalendarDecoratorsContinuation(
            final MelviBexFragment melviBexFragment,
            final ArrayList<DayProgress> arrayList,
            final Continuation<? super UpdateCalendarDecoratorsContinuation> continuation
    ) {
        super(
                2,
                (Continuation) continuation
        );
        this.fragment = melviBexFragment;
        this.decorators = arrayList;
    }

    @Override
    public final Continuation<Unit> create(
            final Object continuation,
            final Continuation<?> continuation1
    ) {
        // The first argument is ignored, and the copy shares the same fragment and list.
        return (Continuation<Unit>) (Continuation) new UpdateCalendarDecoratorsContinuation(
                this.fragment,
                this.decorators,
                (Continuation) continuation1
        );
    }

    @Override
    public Object invoke(
            final Object obj,
            final Object object
    ) {
        final UpdateCalendarDecoratorsContinuation continuation = new UpdateCalendarDecoratorsContinuation(
                this.fragment,
                this.decorators,
                (Continuation) object
        );
        final Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance and returns Unit without waiting on any
        // suspension.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        final ActivityHabitStatsBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        final MaterialCalendarView materialCalendarView = binding.materialCalendarView;
        // The cleared list is pushed to the adapter and refreshed before any new decorator is
        // added, so decorations from an earlier run do not remain.
        materialCalendarView.decorators.clear();
        final CalendarPagerAdapter b = materialCalendarView.adapter;
        b.decorators = materialCalendarView.decorators;
        b.updateDecorators();
        // The dot radius sizes the arc decorator, the stroke width sizes the circles, and the
        // padding is shared by the circles and the skipped icon.
        final float n = (float) fragment.u0().getResources().getDimensionPixelSize(
                R.dimen.calendar_day_dot_radius
        );
        final int dimensionPixelSize = fragment.u0().getResources().getDimensionPixelSize(
                R.dimen.calendar_period_completion_stroke_width
        );
        final int dimensionPixelSize2 = fragment.u0().getResources().getDimensionPixelSize(
                R.dimen.calendar_period_completion_padding
        );
        // one circle decorator per distinct progress value
        final HashMap hashMap = new HashMap();
        // One habit color is used for every decorator built in this pass.
        final int color = HabitKt.getColor(
                fragment.getHabit(),
                fragment.u0()
        );
        final ProgressArcDecorator progressArcDecorator = new ProgressArcDecorator(
                fragment.u0(),
                color,
                n
        );
        final SkippedIconDecorator skippedIconDecorator = new SkippedIconDecorator(
                fragment.u0(),
                color,
                dimensionPixelSize2
        );
        final ArrayList<DayProgress> arrayList = this.decorators;
        final MelviBexFragment fragment = this.fragment;
        final Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            final DayProgress dayProgress = (DayProgress) iterator.next();
            // The arc check is independent of the skip check below, so a skipped day can still
            // receive an arc.
            if (fragment.getHabit().getPeriod() != Habit.Period.Daily && dayProgress.periodProgress > 0.0f) {
                progressArcDecorator.dates.add(
                        dayProgress.date
                );
            }
            // A skipped day gets the icon and never a circle, even when its progress is above
            // zero.
            if (dayProgress.skipped) {
                skippedIconDecorator.dates.add(
                        dayProgress.date
                );
            } else {
                if (dayProgress.progress <= 0.0f) {
                    continue;
                }
                // Keys are boxed Floats, and Float.equals compares exact values, so days with
                // progress 0.5, 0.5 and 1.0 produce two circle decorators, the 0.5 one holding two
                // dates.
                final CircleProgressDecorator circleProgressDecorator = (CircleProgressDecorator)
                        hashMap.get(
                                new Float(dayProgress.progress)
                        );
                Object o2 = circleProgressDecorator;
                if (circleProgressDecorator == null) {
                    o2 = new CircleProgressDecorator(
                            fragment.u0(),
                            color,
                            dayProgress.progress,
                            dimensionPixelSize,
                            dimensionPixelSize2
                    );
                    hashMap.put(
                            new Float(dayProgress.progress),
                            o2
                    );
                }
                ((CircleProgressDecorator) o2).dates.add(
                        dayProgress.date
                );
            }
        }
        final ActivityHabitStatsBinding binding2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding2);
        binding2.materialCalendarView.addDecorator(
                new TodayDecorator(
                        this.fragment.u0(),
                        color
                )
        );
        final ActivityHabitStatsBinding binding3 = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding3);
        binding3.materialCalendarView.addDecorator(
                progressArcDecorator
        );
        final ActivityHabitStatsBinding binding4 = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding4);
        final MaterialCalendarView decorators = binding4.materialCalendarView;
        // All circle decorators are added to the list in one step and the adapter is refreshed
        // once, instead of calling addDecorator for each.
        final Collection collection = hashMap.values();
        Objects.requireNonNull(decorators);
        if (collection != null) {
            decorators.decorators.addAll(collection);
            final CalendarPagerAdapter b2 = decorators.adapter;
            b2.decorators = decorators.decorators;
            b2.updateDecorators();
        }
        final ActivityHabitStatsBinding binding5 = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding5);
        binding5.materialCalendarView.addDecorator(
                skippedIconDecorator
        );
        return Unit.INSTANCE;
    }
}
