package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import checks.Intrinsics;

import collections.CollectionsKt;

import extensions.LifecycleScopes;

import app.fab.FabViewModel;

import navhost.FragmentBase;

import java.util.List;

public abstract class BaseNavHostFragment extends FragmentBase {
    public static final void bindChildFragment(BaseNavHostFragment baseNavHostFragment, BaseDialogFragment baseDialogFragment) {
        FabViewModel navViewModel = baseNavHostFragment.getNavViewModel();
        navViewModel.currentDestination = baseDialogFragment;
        if (baseDialogFragment.A() != null) {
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
        LifecycleOwner owner = Q();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        LifecycleScopes.getLifecycleScope(owner).i(new NavHostUpdateCollector(this, null));
        return onCreateView;
    }

    public final BaseDialogFragment findChildFragment() {
        if (!T()) {
            return null;
        }
        List<Fragment> fragments = B().K();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        Object lastOrNull = CollectionsKt.lastOrNull(fragments);
        if (lastOrNull instanceof BaseDialogFragment) {
            return (BaseDialogFragment) lastOrNull;
        }
        return null;
    }
}
