package app.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

internal fun <T> asSharedFlow(
    mutableSharedFlow: MutableSharedFlow<T>
): SharedFlow<T> =
    mutableSharedFlow.asSharedFlow()

internal fun <T> asStateFlow(
    mutableStateFlow: MutableStateFlow<T>
): StateFlow<T> =
    mutableStateFlow.asStateFlow()

internal fun <T> buildFlow(
    block: suspend ProducerScope<T>.() -> Unit
): Flow<T> =
    callbackFlow(block)

internal fun CoroutineScope.cancelScope(
    cause: CancellationException? = null
): Unit {
    // error() throws IllegalStateException, so calling this on a scope whose context has no Job
    // fails instead of doing nothing.
    val job =
        coroutineContext[Job]
            ?: error("Scope cannot be cancelled because it does not have a job: $this")
    // The job is cancelled without forwarding a cause
    job.cancel(null)
}

internal suspend fun Flow<*>.collectAll(): Unit {
    // Collects with a collector that drops every value
    collect()
}

internal suspend fun <T> Flow<T>.collectOn(
    block: suspend (T) -> Unit
): Unit {
    collectLatest(block)
}

@OptIn(InternalSerializationApi::class)
internal fun <T : Any> findPolymorphicSerializer(
    sealedClassSerializer: AbstractPolymorphicSerializer<T>,
    decoder: CompositeDecoder,
    className: String?
): DeserializationStrategy<T> {
    return sealedClassSerializer.findPolymorphicSerializer(decoder, className)
}

internal suspend fun <T> Flow<T>.firstOrThrow(): T {
    // Throws NoSuchElementException when the flow ends without an element.
    return first()
}

internal fun createScope(
    context: CoroutineContext
): CoroutineScope =
    // A context without a Job gets one, so the scope can be cancelled.
    kotlinx.coroutines.CoroutineScope(context)

internal suspend fun <R> coroutineScope(
    block: suspend CoroutineScope.() -> R
): R =
    kotlinx.coroutines.coroutineScope(block)
