/*
 * Predicate that matches a boxed timestamp exactly equal to the captured one.
 */
package app.habitlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimestampEqualsPredicate extends Lambda<Boolean> implements Function1<Long, Boolean> {
    public final long timestamp;

    public TimestampEqualsPredicate(long timestamp) {
        super(1);
        this.timestamp = timestamp;
    }

    @Override
    public Boolean invoke(Long value) {
        // Unboxing throws NullPointerException for a null value.
        return (value.longValue() == timestamp);
    }
}
