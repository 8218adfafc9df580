/*
 * Navigates from the habit details fragment to the ActionGlobalFragmentQuanoTec destination as a
 * no-argument Kotlin function, passing the current habit and a newly built Note. invoke runs visit
 * and returns Unit. visit reads the habit from the fragment's view model each time it fires, so it
 * always passes whichever habit is loaded at that moment.
 */
package app.chart2;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;
import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import navigation.action.ActionGlobalFragmentQuanoTec;

public final class AddNoteAction extends Lambda implements Function0 {

    public final FragmentHabitDetails details;

    @Override
    public Object invoke() {
        visit();
        return Unit.INSTANCE;
    }

    public final void visit() {
        NavController navigator = FragmentKt.findNavController(details);
        Habit habit = FragmentHabitDetails.getViewModel(details).habit;
        Note note = new Note();
        navigator.navigate(new ActionGlobalFragmentQuanoTec(habit, note, false, false));
    }

    public AddNoteAction(FragmentHabitDetails details) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
        super(0);
        this.details = details;
    }
}
