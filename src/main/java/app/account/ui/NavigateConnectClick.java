/*
 * Click handler that passes navigation from the account screen to the connect screen to the shared
 * navigation helper.
 */
package app.account.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.common.NavigationHelper;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateConnectClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public NavigateConnectClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        // Unlike the sibling handlers it neither hides the keyboard nor pops the back stack
        // itself, so the helper alone decides how the back stack changes.
        NavigationHelper
                .navigateTo(R.id.action_fragmentUserAccount_to_fragmentConnect, NavHostFragment.findNavController(this.fragment));
        return Unit.INSTANCE;
    }
}
