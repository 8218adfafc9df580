package app.konfetti

/**
 * Suspending function for notifying day completed event.
 */
suspend fun notifyDayCompleted(viewModel: KonfettiViewModel, dayTimestamp: Long) {
    // Suspends until current collectors take the timestamp; with none it is dropped.
    viewModel.dayCompletedFlow.emit(dayTimestamp)
}
