/*
 * Manages the "what's new" content. It opens a private "whatsNew" preferences file and keeps a map
 * from integer keys to lazily created WhatsNewStep objects. WhatsNewFactory builds each step the
 * first time its Lazy is read.
 */
package whatsnew;

import android.app.Application;
import android.content.SharedPreferences;

import kotlin.collections.MapsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;

public final class WhatsNew {

    public final SharedPreferences prefs;

    public WhatsNew(Application application) {
        // Mode 0 is Context.MODE_PRIVATE. The instance initializer below runs before this body, so
        // versionSteps is already filled.
        prefs = application.getSharedPreferences("whatsNew", 0);
    }
    public final HashMap<Integer, Lazy<WhatsNewStep>> versionSteps;
    {
        HashMap<Integer, String> versionStrings = MapsKt.hashMapOf(
                new Pair<>(86, "1.6.0")
        );
        // LazyKt.lazy uses synchronized initialisation, so the factory runs at most once per
        // entry, even across threads.
        versionSteps = MapsKt.hashMapOf(
                new Pair<>(86, LazyKt.lazy(WhatsNewFactory.INSTANCE))
        );
    }

    /**
     * A stateless singleton factory. Reusing INSTANCE avoids creating a new function object for
     * each Lazy.
     */
    public static final class WhatsNewFactory extends Lambda<WhatsNewStep> implements Function0<WhatsNewStep> {

        public static final WhatsNew.WhatsNewFactory INSTANCE = new WhatsNew.WhatsNewFactory();

        @Override
        public WhatsNewStep invoke() {
            return new WhatsNewStep();
        }

        public WhatsNewFactory() {
            super(0);
        }
    }
}
