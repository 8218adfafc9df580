/*
 * Click handler that hides the keyboard and asks the shared navigation helper to follow the global
 * action to the other-apps screen.
 */
package app.account.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.common.NavigationHelper;
import app.util.ViewUtils;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateMyOtherAppsClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public NavigateMyOtherAppsClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        // No pop happens here, unlike the settings and archive handlers, so any back-stack change
        // is left to the helper.
        NavigationHelper
                .navigateTo(R.id.action_global_fragmentMyOtherApps, NavHostFragment.findNavController(this.fragment));
        return Unit.INSTANCE;
    }
}
