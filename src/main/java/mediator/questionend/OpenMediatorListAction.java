/*
 * A one-argument Kotlin function used as a click handler: given the clicked view, it hides the
 * keyboard and returns to the mediator list screen.
 */
package mediator.questionend;

import android.view.View;

import com.pritedor.time.tracker.R;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;
import kotlin.Unit;

public final class OpenMediatorListAction extends Lambda implements Function1 {
    public final Fragment fragment;

    @Override
    public Object invoke(Object arg) {
        View it = (View) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.hideKeyboard(it);
        // With inclusive false, entries above the mediator list are popped but the list itself
        // stays; if it is not on the stack nothing is popped.
        NavHostFragment.findNavController(this.fragment)
                .popBackStack(R.id.fragmentMediatorList, false);
        return Unit.INSTANCE;
    }

    public OpenMediatorListAction(final Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
