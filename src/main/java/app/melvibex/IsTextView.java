package app.melvibex;

import android.widget.TextView;

import gf.Function1;
import hf.Lambda;

public final class IsTextView extends Lambda implements Function1 {
    public static final IsTextView INSTANCE;

    public IsTextView() {
        super(1);
    }

    @Override
    public Object m(final Object o) {
        return o instanceof TextView;
    }

    static {
        INSTANCE = new IsTextView();
    }
}
