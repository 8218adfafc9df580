package mediator.easier;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier.FragmentMediatorQuestion4GettingEasier;

import d3.b_2;

import gf.l_2;

import hf.i_2;

import util.ViewUtils;

import ye.p_2;

/**
 * Click callback for the getting-easier question; m receives the clicked View.
 */
public final class GettingEasierClickHandler extends i_2 implements l_2 {
    public final FragmentMediatorQuestion4GettingEasier easierFragment;

    public GettingEasierClickHandler(FragmentMediatorQuestion4GettingEasier paramFragmentMediatorQuestion4GettingEasier){
        super(1);
        this.easierFragment = paramFragmentMediatorQuestion4GettingEasier;
    }

    @Override
    public Object m(Object o) {
        View it = (View) o;
        b_2.k(it, "it");
        // The keyboard is hidden before navigating to the success screen.
        ViewUtils.hideKeyboard(it);
        this.easierFragment.navigateToQuestionEndSuccess();
        return p_2.a;
    }
}
