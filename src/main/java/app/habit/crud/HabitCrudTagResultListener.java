/*
 * Result callback taking a request key and a bundle. It reads a Tag parcelable stored under
 * BUNDLE_KEY_ADDED_TAG and adds it to the habit view model if one is present. It then always
 * launches a coroutine in the view model's scope to reload the tags.
 */
package app.habit.crud;

import android.os.Bundle;

import com.pritedor.time.tracker.domain.tag.Tag;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

public final class HabitCrudTagResultListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudTagResultListener(FragmentHabitCRUD crud) {
        super(2);
        this.crud = crud;
    }

    @Override
    public Unit invoke(String requestKey, Bundle bundle) {
        Tag tag = (Tag) bundle.getParcelable("BUNDLE_KEY_ADDED_TAG");
        // A bundle without that key yields null: no tag is added, but the reload below still runs.
        if (tag != null) {
            FragmentHabitCRUD fragmentHabitCRUD = this.crud;
            int i = FragmentHabitCRUD.DEFAULT_INDEX;
            fragmentHabitCRUD.getHabitViewModel().addTag(tag);
        }
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        int i = FragmentHabitCRUD.DEFAULT_INDEX;
        ViewModelHabitCRUD viewModel = fragmentHabitCRUD.getHabitViewModel();
        // Launched in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadTagsContinuationKt.loadTags(viewModel, continuation));
        return Unit.INSTANCE;
    }
}
