/*
 * Back stack listener that rebinds the nav host's shown destination after each change to the child
 * fragment stack, through findChildFragment and bindChildFragment. It does nothing when no
 * BaseDialogFragment is on top.
 */
package app.account;

import androidx.fragment.app.FragmentManager;

public final class NavBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final BaseNavHostFragment navHost;

    public NavBackStackListener(BaseNavHostFragment baseNavHostFragment) {
        this.navHost = baseNavHostFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        BaseNavHostFragment baseNavHostFragment = this.navHost;
        BaseDialogFragment findChildFragment = baseNavHostFragment.findChildFragment();
        if (findChildFragment != null) {
            BaseNavHostFragment.bindChildFragment(baseNavHostFragment, findChildFragment);
        }
    }
}
