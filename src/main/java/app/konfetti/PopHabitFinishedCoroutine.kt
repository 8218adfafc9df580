package app.konfetti

/**
 * Suspending function for habit completion event.
 * Emits the stored screen location.
 */
suspend fun popHabitFinished(viewModel: KonfettiViewModel) {
    // Emits the stored array itself, not a copy of it.
    viewModel.screenLocationFlow.emit(viewModel.screenLocation)
}
