/*
 * An abstract mediator question fragment. When its view is created, it writes the habit name from
 * getViewModel2() into the text_view_habit_name view. It also offers two final methods that use
 * global navigation actions to jump to the success or fail end screen.
 */
package habit.mediator.question;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.R;

import ui.mediator.MediatorFragment;

public abstract class BaseMediatorQuestionFragment extends MediatorFragment {

    public final void navigateToQuestionEndSuccess() {
        // The action is global, so it can be fired from whatever destination this fragment sits at
        // in the graph.
        NavHostFragment.findNavController(this).navigate(
                new ActionOnlyNavDirections(R.id.action_global_fragmentMediatorQuestionEndSuccess)
        );
    }

    public final void navigateToQuestionEndFail() {
        NavHostFragment.findNavController(this).navigate(
                new ActionOnlyNavDirections(R.id.action_global_fragmentMediatorQuestionEndFail)
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.text_view_habit_name)).setText(getViewModel2().getHabit().getName());
    }
}
