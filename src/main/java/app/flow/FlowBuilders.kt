package app.flow

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal fun <T> asSharedFlow(
    mutableSharedFlow: MutableSharedFlow<T>
): SharedFlow<T> =
    sf.o_2(mutableSharedFlow, null)

internal fun <T> asStateFlow(
    mutableStateFlow: MutableStateFlow<T>
): StateFlow<T> =
    sf.p_2(mutableStateFlow, null)

internal fun <T> buildFlow(
    block: suspend ProducerScope<T>.() -> Unit
): Flow<T> =
    sf.a_2(block)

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
    collect(tf.m_2.w)
}

internal suspend fun <T> Flow<T>.collectOn(
    block: suspend (T) -> Unit
): Unit {
    val transformLatest = tf.j_2(sf.h_2(block, null), this)
    val context = transformLatest.w
    // Fold a zero-size buffer into the channel flow's capacity
    var capacity = 0
    val currentCapacity = transformLatest.x
    // The values -3 and -2 leave the capacity at 0; any other negative value is widened to
    // Int.MAX_VALUE.
    if (currentCapacity != -3 && currentCapacity != -2) {
        capacity = currentCapacity
        if (capacity < 0) {
            capacity = Int.MAX_VALUE
        }
    }
    val overflow = transformLatest.y
    // A new flow is built only when a field differs; otherwise the same flow is collected.
    val fused =
        if (context != transformLatest.w || capacity != transformLatest.x || overflow != transformLatest.y)
            transformLatest.h(context, capacity, overflow)
        else transformLatest
    fused.collectAll()
}

internal fun <T> findPolymorphicSerializer(
    sealedClassSerializer: bg.b_2<T>,
    decoder: ag.b_2,
    className: String?
): yf.a_2<out T> {
    val serializer =
        decoder
            .r()
            .c(
                sealedClassSerializer.a(),
                className
            )
    // A null className means the discriminator was absent, so that case gets its own message.
    if (serializer == null) {
        val baseClass = sealedClassSerializer.a()
        val scope = "in the scope of '" + baseClass.a() + "'"
        throw yf.h_2(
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
    // The sentinel lets a null first element be told apart from an empty flow, which is checked by
    // identity below.
    result.element = tf.n_2.a
    val collector = sf.j_2(result)
    // Collection ends early by throwing; only the abort carrying this collector is swallowed.
    try {
        collect(collector)
    } catch (e: tf.a_2) {
        // Aborts raised for other collectors are passed on
        if (e.w !== collector) throw e
    }
    val value = result.element
    if (value === tf.n_2.a) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

internal fun CoroutineScope(
    context: CoroutineContext
): CoroutineScope {
    val contextScope =
        if (context[Job] == null)
            context + t6.f_2.a(null, 1, null)
        else context
    return uf.c_2(contextScope)
}

internal suspend fun <R> coroutineScope(
    block: suspend CoroutineScope.() -> R
): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = uf.t_2(continuation.context, continuation)
        jb.a_2.f(coroutine, coroutine, block)
    }
