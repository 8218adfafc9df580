/*
 * Nav host base that keeps its FabViewModel pointed at the fragment currently shown and binds that
 * fragment. When its view starts, a collector adds back stack and attach listeners to the child
 * fragment manager and binds the present child right away. After that, each back stack change
 * finds the last child fragment and binds it again. Binding records the destination even before it
 * has a view, but runs bindViews, observeState and hideLoadingIndicator only once it has one.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import app.fab.FabViewModel;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

public abstract class BaseNavHostFragment extends NavHostFragment {
    /**
     * Sets currentDestination first, which lets setToolbarTitle work for this fragment. When there
     * is no view yet, the bind steps wait for the fragment's own onResume.
     */
    public static final void bindChildFragment(BaseNavHostFragment baseNavHostFragment, BaseDialogFragment baseDialogFragment) {
        FabViewModel navViewModel = baseNavHostFragment.getNavViewModel();
        navViewModel.currentDestination = baseDialogFragment;
        if (baseDialogFragment.getView() != null) {
            baseDialogFragment.bindViews();
            baseDialogFragment.observeState();
            baseDialogFragment.hideLoadingIndicator();
        }
    }

    public abstract FabViewModel getNavViewModel();

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Started in the view lifecycle scope, so it runs once the view reaches started and is
        // cancelled along with the view.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new NavHostUpdateCollector(this, null));
        return onCreateView;
    }

    public final BaseDialogFragment findChildFragment() {
        // getChildFragmentManager throws once the host is detached, so a detached host returns
        // null instead.
        if (!isAdded()) {
            return null;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        // The last fragment in the manager's list is taken as the one shown. An empty list, or a
        // last fragment of another type, gives null.
        Object lastOrNull = CollectionsKt.lastOrNull(fragments);
        if (lastOrNull instanceof BaseDialogFragment) {
            return (BaseDialogFragment) lastOrNull;
        }
        return null;
    }

    /**
     * Binds the shown destination again, as the nav host does when the back stack changes.
     */
    public final void refreshChildFragment() {
        BaseDialogFragment childFragment = findChildFragment();
        if (childFragment != null) {
            bindChildFragment(this, childFragment);
        }
    }
}
