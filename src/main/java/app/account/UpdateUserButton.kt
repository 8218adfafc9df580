package app.account

import app.repository.UserRepository

internal suspend fun AccountFragment.updateUserButton() {
  val account = UserRepository.getCurrentUser()

  // With no current user, the icon keeps whatever it last showed.
  if (account != null) updateAccountIcon(account)
}
