/*
 * Click handler that hides the soft keyboard and then moves from the active-reminder question to
 * the did-not-receive-notification question. It uses the navigation action between those two
 * destinations, resolved against the owning fragment's NavController.
 */
package mediator.reminder;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.common.NavigationHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;
import kotlin.Unit;

public final class NavigateNotReceivedClick extends Lambda implements Function1 {
    public final FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragment;

    public NavigateNotReceivedClick(FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragmentMediatorQuestion1DidForgetAndHaveActiveReminder) {
        super(1);
        this.fragment = fragmentMediatorQuestion1DidForgetAndHaveActiveReminder;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        // findNavController searches from the held fragment, so this click must only happen while
        // that fragment sits inside a NavHostFragment; otherwise an IllegalStateException is
        // thrown.
        NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion1DidForgetAndHaveActiveReminder_to_fragmentMediatorQuestion1DidNotReceiveNotification, NavHostFragment.findNavController(this.fragment));
        return Unit.INSTANCE;
    }
}
