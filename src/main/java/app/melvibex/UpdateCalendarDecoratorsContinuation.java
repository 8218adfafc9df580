package app.melvibex;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import coroutine.context.Continuation;
import app.flow.CalendarPagerAdapter;
import calendar.decorator.CircleProgressDecorator;
import calendar.decorator.ProgressArcDecorator;
import calendar.decorator.SkippedIconDecorator;
import calendar.decorator.TodayDecorator;
import cf.DebugMetadata;
import cf.SuspendLambda;
import d3.Intrinsics;
import gf.Function2;
import i4.DialogFragmentSynoVexBinding;
import s7.ViewUtils;
import ye.Unit;
import yd.DayProgress;

@DebugMetadata(
        c = "com.pritedor.time.tracker.presentation.feature.habit_details_stats.FragmentMelviBex$updateCalendarDecorators$1",
        f = "FragmentMelviBex.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateCalendarDecoratorsContinuation extends SuspendLambda implements Function2 {

    public final MelviBexFragment fragment;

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
    public final Continuation<Unit> c(
            final Object continuation,
            final Continuation<?> continuation1
    ) {
        return (Continuation<Unit>) (Continuation) new UpdateCalendarDecoratorsContinuation(
                this.fragment,
                this.decorators,
                (Continuation) continuation1
        );
    }

    @Override
    public Object i(
            final Object obj,
            final Object object
    ) {
        final UpdateCalendarDecoratorsContinuation continuation = new UpdateCalendarDecoratorsContinuation(
                this.fragment,
                this.decorators,
                (Continuation) object
        );
        final Unit unit = Unit.a;
        continuation.q(unit);
        return unit;
    }

    @Override
    public final Object q(final Object o) {
        ViewUtils.u(o);
        final DialogFragmentSynoVexBinding binding = fragment.binding;
        Intrinsics.h(binding);
        final MaterialCalendarView materialCalendarView = (MaterialCalendarView) binding.e;
        materialCalendarView.G.clear();
        final CalendarPagerAdapter b = materialCalendarView.B;
        b.r = materialCalendarView.G;
        b.j();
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
            if (fragment.getHabit().getPeriod() != Habit.Period.Daily && dayProgress.periodProgress > 0.0f) {
                progressArcDecorator.dates.add(
                        dayProgress.date
                );
            }
            if (dayProgress.skipped) {
                skippedIconDecorator.dates.add(
                        dayProgress.date
                );
            } else {
                if (dayProgress.progress <= 0.0f) {
                    continue;
                }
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
        final DialogFragmentSynoVexBinding binding2 = this.fragment.binding;
        Intrinsics.h(binding2);
        ((MaterialCalendarView) binding2.e).a(
                new TodayDecorator(
                        this.fragment.u0(),
                        color
                )
        );
        final DialogFragmentSynoVexBinding binding3 = this.fragment.binding;
        Intrinsics.h(binding3);
        ((MaterialCalendarView) binding3.e).a(
                progressArcDecorator
        );
        final DialogFragmentSynoVexBinding binding4 = this.fragment.binding;
        Intrinsics.h(binding4);
        final MaterialCalendarView decorators = (MaterialCalendarView) binding4.e;
        final Collection collection = hashMap.values();
        Objects.requireNonNull(decorators);
        if (collection != null) {
            decorators.G.addAll(collection);
            final CalendarPagerAdapter b2 = decorators.B;
            b2.r = decorators.G;
            b2.j();
        }
        final DialogFragmentSynoVexBinding binding5 = this.fragment.binding;
        Intrinsics.h(binding5);
        ((MaterialCalendarView) binding5.e).a(
                skippedIconDecorator
        );
        return Unit.a;
    }
}
