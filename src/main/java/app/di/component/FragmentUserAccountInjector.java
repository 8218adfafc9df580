package app.di.component;

import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

/**
 * Generated injector of FragmentUserAccount; its Hilt base casts the fragment component to it.
 */
public interface FragmentUserAccountInjector {
    void injectUserAccount(FragmentUserAccount fragmentUserAccount);
}
