/*
 * One click listener class that serves two screens, chosen by kind. kind is fixed by the
 * constructor that was used. With an adapter and a habit, a click forwards the habit to the
 * adapter's onHabitClick. With a tag dialog binding and its fragment, a click shows a progress
 * spinner, hides the "from" container and starts a TagDeleteTask coroutine in the dialog view
 * model's scope. The TagDeleteCallback it receives is built around the fragment.
 */
package app.archive;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.synovex.TagDeleteCallback;
import app.synovex.TagDeleteTask;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.tag_crud.DialogFragmentSynoVex;
import com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import com.pritedor.time.tracker.databinding.DialogFragmentTagCrudBinding;

public final class HabitClickListener
        implements View.OnClickListener {

    /**
     * The type stored in target and argument depends on kind, and onClick casts them to match.
     * Mixing them up would fail with a ClassCastException on the first click.
     */
    public final Object target;
    public final Object argument;

    // 0: archived habit row, 1: tag dialog confirm
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:{
                HabitArchiveAdapter adapter = (HabitArchiveAdapter) target;
                Habit habit = (Habit) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(habit, "$habit");
                adapter.onHabitClick.invoke(habit);
                break;
            }
            // Only the two constructors set kind, and they set it to 0 or 1. So default runs only
            // for the tag dialog case.
            default: {
                DialogFragmentTagCrudBinding binding = (DialogFragmentTagCrudBinding) target;
                DialogFragmentSynoVex fragment = (DialogFragmentSynoVex) argument;
                int duration = DialogFragmentSynoVex.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProgressBar progressCircular = binding.progressCircular;
                Intrinsics.checkNotNullExpressionValue(progressCircular, "progressCircular");
                // The spinner is shown and the input container hidden before the coroutine starts,
                // so the dialog shows progress while the delete runs.
                progressCircular.setVisibility(View.VISIBLE);
                RelativeLayout containerFrom = binding.containerFrom;
                Intrinsics.checkNotNullExpressionValue(containerFrom, "containerFrom");
                containerFrom.setVisibility(View.GONE);
                ViewModelSynoVex viewModel = fragment.getViewModel();
                TagDeleteCallback callback = new TagDeleteCallback(fragment);
                Objects.requireNonNull(viewModel);
                // Because the task is launched in viewModelScope, it is cancelled when the view
                // model is cleared. It is not tied to the lifetime of the dialog's view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new TagDeleteTask(viewModel, callback, null));
                break;
            }
        }
    }

    public HabitClickListener(DialogFragmentTagCrudBinding target, DialogFragmentSynoVex argument){
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public HabitClickListener(HabitArchiveAdapter target, Habit argument){
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }
}
