/*
 * A singleton one-argument predicate that returns true for a TextView and false for null or any
 * other object.
 */
package app.melvibex;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsTextView extends Lambda implements Function1 {
    public static final IsTextView INSTANCE;

    public IsTextView() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        return o instanceof TextView;
    }

    static {
        INSTANCE = new IsTextView();
    }
}
