/*
 * Thin internal wrappers over kotlinx.coroutines flow and scope functions, plus one
 * kotlinx.serialization lookup. Most of them forward straight to the library call. firstOrThrow,
 * createScope, cancelScope and findPolymorphicSerializer add their own checks or error messages.
 * The functions share no state.
 */
package app.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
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
import kotlinx.coroutines.flow.take
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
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
    // Fails with IllegalStateException when the scope's context holds no Job, since there is
    // nothing to cancel. A scope made by createScope always has one.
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
    // collectLatest cancels the block still running for an older value when a newer one arrives,
    // so block may not finish for every value.
    collectLatest(block)
}

@OptIn(InternalSerializationApi::class)
internal fun <T : Any> findPolymorphicSerializer(
    sealedClassSerializer: AbstractPolymorphicSerializer<T>,
    decoder: CompositeDecoder,
    className: String?
): DeserializationStrategy<T> {
    // Looks up the serializer registered for className under the base class in the decoder's
    // module. A null className asks for the default one, and a failed lookup becomes the
    // SerializationException below.
    val serializer =
        decoder
            .serializersModule
            .getPolymorphic(
                sealedClassSerializer.baseClass,
                className
            )
    if (serializer == null) {
        val baseClass = sealedClassSerializer.baseClass
        val scope = "in the scope of '" + baseClass.simpleName + "'"
        throw SerializationException(
            if (className == null)
                "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            else
                "Class '$className' is not registered for polymorphic serialization $scope.\nMark the base class as 'sealed' or register the serializer explicitly."
        )
    }
    return serializer
}

internal suspend fun <T> Flow<T>.firstOrThrow(): T {
    val result = Ref.ObjectRef<Any?>()
    // The ref starts out pointing at itself as a sentinel, so a flow that emits null can be told
    // apart from one that emits nothing. For example, flowOf(null) returns null while emptyFlow()
    // throws.
    result.element = result
    take(1).collect { result.element = it }
    val value = result.element
    if (value === result) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

internal fun createScope(
    context: CoroutineContext
): CoroutineScope {
    val contextScope =
        if (context[Job] == null)
            // A context with no Job, such as a bare dispatcher, gets a fresh Job. The scope can
            // then be cancelled as a unit, and cancelScope does not fail on it.
            context + Job()
        else context
    return kotlinx.coroutines.CoroutineScope(contextScope)
}

internal suspend fun <R> coroutineScope(
    block: suspend CoroutineScope.() -> R
): R =
    kotlinx.coroutines.coroutineScope(block)
