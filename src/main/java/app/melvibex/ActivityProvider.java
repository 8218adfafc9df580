package app.melvibex;

import gf.Function0;
import hf.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {

    public final androidx.fragment.app.r_2 host;

    @Override
    public Object a() {
        return this.host;
    }

    public ActivityProvider(final androidx.fragment.app.r_2 host) {
        super(0);
        this.host = host;
    }
}
