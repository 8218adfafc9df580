package app.account

internal suspend fun AccountFragment.observeUserUpdate(): Unit {
  // This suspends for as long as userUpdates emits, refreshing the icon per account.
  getViewModel3().user.collect { account ->
    updateAccountIcon(account)
  }
}
