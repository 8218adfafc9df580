package app.chart2;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;
import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;

import core.AppNavigator;
import functions.Function0;
import ktx.ArgsFactory;
import lambdas.Lambda;
import lang.Unit;
import navigation.action.ActionGlobalFragmentQuanoTec;

public final class AddNoteAction extends Lambda implements Function0 {

    public final FragmentHabitDetails details;

    @Override
    public Object invoke() {
        visit();
        return Unit.INSTANCE;
    }

    public final void visit() {
        AppNavigator navigator = ArgsFactory.findNavController(details);
        Habit habit = FragmentHabitDetails.getViewModel(details).habit;
        Note note = new Note(null, null, null, 7, null);
        navigator.navigate(new ActionGlobalFragmentQuanoTec(habit, note, false, false));
    }

    public AddNoteAction(FragmentHabitDetails details) {
        super(0);
        this.details = details;
    }
}
