package mediator.questionend;

import android.view.View;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail.FragmentMediatorQuestionEndFail;

import d3.Intrinsics;
import g5.NavigationLookup;
import gf.Function1;
import hf.Lambda;
import s7.ViewUtils;
import ye.Unit;

/**
 * Hides the keyboard, then returns to the mediator list.
 */
public final class OpenMediatorListAction extends Lambda implements Function1 {
    public final FragmentMediatorQuestionEndFail fragment;

    @Override
    public Object invoke(Object arg) {
        View it = (View) arg;
        Intrinsics.k(it, "it");
        ViewUtils.hideKeyboard(it);
        // Pops everything above fragmentMediatorList and keeps that list on top; if it is not on
        // the back stack, nothing is popped.
        NavigationLookup.findNavController(this.fragment)
                .popBackStack(R.id.fragmentMediatorList, false);
        return Unit.a;
    }

    public OpenMediatorListAction(final FragmentMediatorQuestionEndFail fragment) {
        super(1);
        this.fragment = fragment;
    }
}
