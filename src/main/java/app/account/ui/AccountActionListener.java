/*
 * Callback contract that hands a user-account fragment to its implementer.
 */
package app.account.ui;

import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

public interface AccountActionListener {
    void onAccountAction(FragmentUserAccount account);
}
