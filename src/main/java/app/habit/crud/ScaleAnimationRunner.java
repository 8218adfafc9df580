/*
 * Plays a short pulse on a layout by chaining view animations. Step 0 scales the view to full
 * size. Its end action runs step 1, which shrinks the view to 95 percent, and that end action runs
 * the final step, which returns it to full size.
 */
package app.habit.crud;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

public final class ScaleAnimationRunner implements Runnable {
    public final int step;
    public final ConstraintLayout view;

    public ScaleAnimationRunner(ConstraintLayout view, int step) {
        this.step = step;
        this.view = view;
    }

    @Override
    public final void run() {
        // Each step builds the next runner as its end action, so a step starts only when the
        // previous animation finishes. Any step code other than 0 or 1 ends the chain.
        switch (step) {
            case 0: {
                ConstraintLayout view = this.view;
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                view.animate().scaleX(1.0F).scaleY(1.0F).withEndAction(new ScaleAnimationRunner(view, 1));
                break;
            }
            case 1: {
                ConstraintLayout view = this.view;
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                view.animate().scaleX(0.95F).scaleY(0.95F).withEndAction(new ScaleAnimationRunner(view, 2));
                break;
            }
            default: {
                ViewGroup view = this.view;
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                view.animate().scaleX(1.0F).scaleY(1.0F);
                break;
            }
        }
    }
}
