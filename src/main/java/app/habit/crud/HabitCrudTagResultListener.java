package app.habit.crud;

import android.os.Bundle;

import com.pritedor.time.tracker.domain.tag.Tag;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD;
import hf.i_2;
import w5.x3_2;
import ye.p_2;

public final class HabitCrudTagResultListener extends i_2 implements gf.p_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudTagResultListener(FragmentHabitCRUD crud) {
        super(2);
        this.crud = crud;
    }

    @Override
    public Object i(Object obj, Object obj2) {
        Bundle bundle = (Bundle) obj2;
        // The key must match the one the tag screen uses when it sets its result.
        Tag tag = (Tag) bundle.getParcelable("BUNDLE_KEY_ADDED_TAG");
        // A missing tag is not an error; the tags are reloaded either way.
        if (tag != null) {
            FragmentHabitCRUD fragmentHabitCRUD = this.crud;
            int i = FragmentHabitCRUD.DEFAULT_INDEX;
            fragmentHabitCRUD.getViewModel().addTag(tag);
        }
        // The reload runs on every result, so the list is refreshed even when the tag screen
        // returned nothing.
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        int i = FragmentHabitCRUD.DEFAULT_INDEX;
        ViewModelHabitCRUD viewModel = fragmentHabitCRUD.getViewModel();
        // Launched in the view model's scope
        x3_2.i(g5.a_2.e(viewModel), null, 0, new LoadTagsContinuation(viewModel, null), 3, null);
        return p_2.a;
    }
}
