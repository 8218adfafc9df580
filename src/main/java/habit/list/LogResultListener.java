/*
 * Handles a fragment result for one habit row, identified by the item and position captured at
 * construction. For the count value picker key it posts a RootViewRunnable to the root view, then
 * reads the log from the bundle. With a log present, it plays a sound if the log changes the
 * habit's status, adds the log through the list view model, passes the position to the adapter's
 * g, and may open an automatic note. Any other key does nothing, and a missing log leaves only the
 * posted runnable.
 */
package habit.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.MiveVel;

import core.Unit;

import databinding.FragmentHabitOfTheDayBinding;

import functions.Function2;

import runnables.RootViewRunnable;

import runtime.Intrinsics;

import app.sound.SoundPlayer;

import habit.summary.FullyLoadedHabit;

import support.Lambda;

public final class LogResultListener extends Lambda implements Function2 {
    public final HabitOfTheDayFragment fragment;
    public final FullyLoadedHabit habitItem;
    public final int position;

    public LogResultListener(HabitOfTheDayFragment habitOfTheDayFragment, FullyLoadedHabit fullyLoadedHabit, int position) {
        super(2);
        this.fragment = habitOfTheDayFragment;
        this.habitItem = fullyLoadedHabit;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(str, "REQUEST_CODE_OPEN_COUNT_VALUE_PICKER")) {
            Context context = this.fragment.u0();
            FragmentHabitOfTheDayBinding binding = this.fragment.binding;
            // The binding must be non-null, so the result has to arrive while the fragment's view
            // exists.
            Intrinsics.checkNotNull(binding);
            View root = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "layout.root");
            // Posted to the root view once the picker result has been delivered
            root.postDelayed(new RootViewRunnable(context, root), 100L);
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            MiveVel miveVel = (MiveVel) bundle.getParcelable("BUNDLE_KEY_LOG");
            if (miveVel != null) {
                boolean isStatusChangedBy = this.habitItem.isStatusChangedBy(miveVel);
                // openNote is decided before addLog runs. It is true when the auto-note mode is
                // WhenLogAdded, or when the mode is WhenHabitFinished and this log changes the
                // status, because && binds tighter than ||.
                boolean openNote = isStatusChangedBy && this.habitItem.habit.getAutoNote() == Habit.AutoNote.WhenHabitFinished
                        || this.habitItem.habit.getAutoNote() == Habit.AutoNote.WhenLogAdded;
                if (isStatusChangedBy) {
                    // A status change on a Build habit refreshes the fragment's habit data and
                    // plays the success sound; on any other habit type it plays the undone sound
                    // instead.
                    if (this.habitItem.habit.getBuildOrQuit() == Habit.BuildOrQuit.Build) {
                        this.fragment.refreshHabitData();
                        SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
                        SoundPlayer.playSuccess(this.fragment.u0());
                    } else {
                        SoundPlayer soundPlayer2 = SoundPlayer.INSTANCE;
                        SoundPlayer.playUndone(this.fragment.u0());
                    }
                }
                this.fragment.getHabitListViewModel().addLog(this.habitItem, miveVel);
                RecyclerView.e_2 adapter = this.fragment.adapter;
                // The adapter must be non-null here; g receives the row index captured when this
                // listener was built.
                Intrinsics.checkNotNull(adapter);
                adapter.g(this.position);
                if (openNote) {
                    // Called with true only after the log has been added and the row passed to the
                    // adapter.
                    this.fragment.openAutoNote(this.habitItem, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
