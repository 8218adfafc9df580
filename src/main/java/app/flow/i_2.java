/*
 * Lets a continuation be resumed at most once, whether the result comes before or after the caller
 * checks for it. The volatile result field starts at UNDECIDED. If k runs first, the result is
 * stored there. If a() runs first, the field becomes COROUTINE_SUSPENDED, and a later k sets it to
 * RESUMED and forwards the value to the delegate w. Every change goes through compare-and-set on
 * x.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import ye.j_2;

/**
 * Wraps a continuation so that it can be resumed only once, either before or after
 * the caller has suspended.
 */
public final class i_2<T> implements d_2<T>, cf.d_2 {

    private volatile Object result;

    public final d_2<T> w;

    @Deprecated
    public static final AtomicReferenceFieldUpdater<i_2<?>, Object> x =
            (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(i_2.class, Object.class, "result");

    public i_2(d_2<? super T> delegate) {
        bf.a_2 undecided = bf.a_2.UNDECIDED;
        this.w = (d_2<T>) delegate;
        this.result = undecided;
    }

    /**
     * Returns the result, or the suspension marker if no result has arrived yet.
     *
     * @throws Throwable the exception of a failed result.
     */
    public final Object a() throws Throwable {
        Object suspended = bf.a_2.COROUTINE_SUSPENDED;
        Object current = this.result;
        bf.a_2 undecided = bf.a_2.UNDECIDED;
        if (current == undecided) {
            // A failed swap means k stored a result meanwhile, so the field is reread instead of
            // reporting suspension.
            if (x.compareAndSet(this, undecided, suspended)) {
                return suspended;
            }

            current = this.result;
        }

        // RESUMED means the value already went straight to the delegate, so the caller still sees
        // the suspension marker.
        if (current == bf.a_2.RESUMED) {
            return suspended;
        } else {
            // A j_2.a_2 result has its w thrown rather than returned.
            if (current instanceof j_2.a_2) {
                throw ((j_2.a_2) current).w;
            } else {
                return current;
            }
        }
    }

    @Override
    public f_2 getContext() {
        return this.w.getContext();
    }

    @Override
    public cf.d_2 j() {
        d_2<T> delegate = this.w;
        if (delegate instanceof cf.d_2) {
            return (cf.d_2) delegate;
        } else {
            return null;
        }
    }

    @Override
    public void k(Object result) {
        Object current;
        while (true) {
            current = this.result;
            Object expected = bf.a_2.UNDECIDED;
            // A lost race here is retried from a fresh read.
            if (current == expected) {
                if (x.compareAndSet(this, expected, result)) {
                    return;
                }
                continue;
            }

            expected = bf.a_2.COROUTINE_SUSPENDED;
            if (current != expected) {
                // Any stored result or RESUMED means this continuation was already resumed once.
                throw new IllegalStateException("Already resumed");
            }

            if (x.compareAndSet(this, expected, bf.a_2.RESUMED)) {
                this.w.k(result);
                return;
            }
        }

    }

    @Override
    public String toString() {
        return "SafeContinuation for " + this.w;
    }
}
