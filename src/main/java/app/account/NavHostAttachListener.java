package app.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

/**
 * Makes each destination attached to the nav host its current destination; its views are bound
 * once they exist.
 */
public final class NavHostAttachListener implements FragmentOnAttachListener {
    public final BaseNavHostFragment navHost;

    public NavHostAttachListener(BaseNavHostFragment baseNavHostFragment) {
        this.navHost = baseNavHostFragment;
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof BaseDialogFragment) {
            BaseNavHostFragment.bindChildFragment(navHost, (BaseDialogFragment) fragment);
        }
    }
}
