/*
 * Updates the account icon for each user value the view model emits.
 */
package app.account

import app.account.AccountFragment as TopLevelFragment

internal suspend fun TopLevelFragment.observeUserUpdate(): Unit {
  getViewModel3().user.collect { account ->
    updateAccountIcon(account)
  }
}
