/*
 * Bridges between Kotlin coroutine and reflection types and Java callers. Type descriptors resolve
 * to a KClass, and coroutines start on their dispatcher with any start failure handed to a
 * completion. A block can run under another thread context without being dispatched, and a KClass
 * yields its Java class, boxed when primitive.
 */
package app.util

import app.serialization.TypeWrapper
import cg.LifecycleCoroutineScope
import dg.ScopeContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import tf.ContextContinuation
import kotlinx.coroutines.threadcontext.restoreThreadContext
import kotlinx.coroutines.threadcontext.resumeCancellableWith
import kotlinx.coroutines.threadcontext.updateThreadContext
import zf.KTypeImpl
import zf.TypeDescriptor

/**
 * A KTypeImpl gives its own class. A TypeWrapper is unwrapped recursively, so nested wrappers
 * reach the innermost type, and any other descriptor gives null.
 */
val TypeDescriptor.javaKotlinType: KClass<*>?
    get() = when (this) {
        is KTypeImpl -> this.type
        is TypeWrapper -> this.type.javaKotlinType
        else -> null
    }

val LifecycleCoroutineScope.coroutineContext: ScopeContext
    get() = this.context

// on failure the given completion receives the error before it is rethrown
fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
    try {
        // The first resume goes through the interceptor. If starting throws, the completion is
        // failed with the same error, so whatever awaits it also sees the failure.
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
        throw e
    }
}

// on failure the completion receives the error before it is rethrown
fun <R, T> (suspend R.() -> T).startCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

// runs the block without dispatching, with the thread context of newContext installed for the call
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    try {
        // The block starts in this frame, with its continuation bound to newContext. If it
        // suspends, the suspension marker is returned and this frame unwinds. Either way, the
        // finally puts the old thread context back.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, newContext))
    } finally {
        restoreThreadContext(newContext, oldValue)
    }
}

val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val c = (this as ClassBasedDeclarationContainer).jClass as Class<T>
        // A non-primitive class is already its object type. A primitive class is mapped by its
        // name: int's class gives java.lang.Integer, and void's gives java.lang.Void.
        if (!c.isPrimitive) {
            return c
        }
        val name = c.name
        return when (name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> c
        } as Class<T>
    }
