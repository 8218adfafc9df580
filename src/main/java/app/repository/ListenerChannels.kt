package app.repository

import kotlinx.coroutines.channels.SendChannel

/**
 * Lets the Java snapshot listeners send to their flow's channel: trySend's JVM name can't be
 * written in Java. A closed channel drops the value.
 */
fun <T> SendChannel<T>.trySendValue(value: T) {
    trySend(value)
}
