/*
 * Kotlin-style one-argument callback for a view click in the getting-easier question screen: it
 * hides the soft keyboard for the clicked view and then moves the fragment to the success end of
 * the question.
 */
package mediator.easier;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier.FragmentMediatorQuestion4GettingEasier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

import kotlin.Unit;

public final class GettingEasierClickHandler extends Lambda implements Function1 {
    public final FragmentMediatorQuestion4GettingEasier easierFragment;

    public GettingEasierClickHandler(FragmentMediatorQuestion4GettingEasier paramFragmentMediatorQuestion4GettingEasier){
        // Declares an arity of one for the Kotlin Lambda base class, matching Function1.
        super(1);
        this.easierFragment = paramFragmentMediatorQuestion4GettingEasier;
    }

    @Override
    public Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The keyboard is hidden before navigation, while the clicked view is still attached.
        ViewUtils.hideKeyboard(it);
        this.easierFragment.navigateToQuestionEndSuccess();
        return Unit.INSTANCE;
    }
}
