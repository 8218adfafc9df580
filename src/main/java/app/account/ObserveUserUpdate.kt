package app.account

internal suspend fun TopLevelFragment.observeUserUpdate(): Unit {
  // This suspends for as long as userUpdates emits, refreshing the icon per account.
  viewModel.userUpdates.collect { account ->
    updateAccountIcon(account)
  }
}
