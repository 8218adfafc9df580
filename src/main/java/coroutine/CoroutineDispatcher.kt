/*
 * Acts as the coroutine context element stored under the ContinuationInterceptor key, so each
 * continuation resumed in a context holding a dispatcher is wrapped in a DispatchedContinuation
 * bound to that dispatcher. The wrapper works with isDispatchNeeded and dispatch, and
 * releaseInterceptedContinuation hands the same wrapper back for release.
 */
package coroutine

import dispatch.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class CoroutineDispatcher : ContinuationInterceptor, AbstractCoroutineContextElement(ContinuationInterceptor) {
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(ContinuationInterceptor, { it as? CoroutineDispatcher })

    /**
     * Uses the ContinuationInterceptor default, which also resolves polymorphic keys such as the
     * companion Key above.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    /**
     * Same delegation as get, so removing by either key drops this element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    override fun toString(): String = "${javaClass.simpleName}@$hexAddress"

    // Unconfined never needs a dispatch
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Subclasses must arrange for block to run.
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Final so every intercepted continuation is a DispatchedContinuation, which the cast in
     * releaseInterceptedContinuation depends on.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        /*
         * Unconditional cast is safe here: we only return DispatchedContinuation from #interceptContinuation
         * and will never be called for any other instances.
         */
        (continuation as DispatchedContinuation<*>).release()
    }
}
