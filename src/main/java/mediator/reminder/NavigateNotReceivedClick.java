package mediator.reminder;

import android.view.View;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import app.ui.common.NavigationHelper;
import gf.l_2;
import hf.i_2;
import util.ViewUtils;
import ye.p_2;

/**
 * Click handler bound to a FragmentMediatorQuestion1DidForgetAndHaveActiveReminder. It moves the
 * flow on to the question about a notification that was not received.
 */
public final class NavigateNotReceivedClick extends i_2 implements l_2 {
    public final FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragment;

    public NavigateNotReceivedClick(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragmentMediatorQuestion1DidForgetAndHaveActiveReminder) {
        super(1);
        this.fragment = fragmentMediatorQuestion1DidForgetAndHaveActiveReminder;
    }

    @Override
    public Object m(Object obj) {
        View view = (View) obj;
        d3.b_2.k(view, "it");
        // The keyboard is hidden first, before the navigation replaces this screen.
        ViewUtils.hideKeyboard(view);
        // The action id starts from this fragment's destination, so navigation has to be started
        // from this fragment.
        NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion1DidForgetAndHaveActiveReminder_to_fragmentMediatorQuestion1DidNotReceiveNotification, g5.a_2.d(this.fragment));
        return p_2.a;
    }
}
