package habit.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.data.MiveVel;

import core.Unit;

import functions.Function2;

import runtime.Intrinsics;

import habit.summary.FullyLoadedHabit;

import support.Lambda;

/**
 * Fragment result handler for one habit row. It adds the log stored under the key miveVel and
 * refreshes the row at the stored position.
 */
public final class MiveVelResultListener extends Lambda implements Function2 {
    public final HabitOfTheDayFragment fragment;
    public final FullyLoadedHabit habitItem;
    /**
     * Row index fixed at construction; it is passed unchanged to the adapter's g after each added
     * log.
     */
    public final int position;

    public MiveVelResultListener(HabitOfTheDayFragment habitOfTheDayFragment, FullyLoadedHabit fullyLoadedHabit, int position) {
        super(2);
        this.fragment = habitOfTheDayFragment;
        this.habitItem = fullyLoadedHabit;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The request key must be non-null but is otherwise ignored, so every result delivered to
        // this listener takes the same path.
        Intrinsics.checkNotNullParameter((String) obj, "<anonymous parameter 0>");
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        MiveVel miveVel = (MiveVel) bundle.getParcelable("miveVel");
        // A bundle without a miveVel parcelable is ignored: no log is added and the adapter is not
        // touched.
        if (miveVel != null) {
            int requestCode = HabitOfTheDayFragment.DEFAULT_REQUEST_CODE;
            this.fragment.getHabitListViewModel().addLog(this.habitItem, miveVel);
            RecyclerView.e_2 adapter = this.fragment.adapter;
            // A null adapter throws here, after the log has already been added.
            Intrinsics.checkNotNull(adapter);
            adapter.g(this.position);
        }
        return Unit.INSTANCE;
    }
}
