/*
 * Saves and restores per-thread state for the ThreadContextElements of a coroutine context. c runs
 * updateThreadContext and returns the old state. a must later get that exact value, with the same
 * context, to run restoreThreadContext.
 */
@file:JvmName("w_2")

package kotlinx.coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * c returns this value for a context with no elements, and a checks it by identity and then
 * restores nothing.
 */
@JvmField
internal val a_5 = u_2("NO_THREAD_ELEMENTS")

internal fun CoroutineContext.a(oldState: Any?) {
    if (oldState === a_5) return
    if (oldState is z_2) {
        // Restore in reverse order of the updates
        for (i in oldState.c.size - 1 downTo 0) {
            val element = oldState.c[i]!!
            val value = oldState.b[i]
            element.restoreThreadContext(this, value)
        }
    } else {
        (fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>)
            .restoreThreadContext(this, oldState)
    }
}

// Yields 0 when there is no element, the element itself when there is exactly one, else the count
internal fun CoroutineContext.b(): Any =
    fold<Any?>(0) { count, element ->
        if (element !is ThreadContextElement<*>) return@fold count
        (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
    }!!

internal fun CoroutineContext.c(oldState: Any?): Any? {
    var state = oldState
    // Null means no count was passed in, so b yields 0, the lone element, or a count such as 2.
    if (state == null) state = b()
    return if (state == 0) a_5
    else if (state is Int) fold(z_2(this, state)) { filter, element ->
        if (element is ThreadContextElement<*>) {
            filter.b[filter.d] = element.updateThreadContext(filter.a)
            filter.c[filter.d++] = element as ThreadContextElement<Any?>
        }
        filter
    } else (state as ThreadContextElement<Any?>).updateThreadContext(this)
}
