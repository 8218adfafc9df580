/*
 * Sets the account icon once from the current user; without one, nothing changes.
 */
package app.account

import app.repository.UserRepository
import app.account.AccountFragment as TopLevelFragment

internal suspend fun TopLevelFragment.updateUserButton() {
  val account = UserRepository.getCurrentUser()

  if (account != null) updateAccountIcon(account)
}
