package app.sdk;

import android.content.Context;

import c4.d_2;
import c4.h_2;

/** Clears the shown content and starts loading the next one once it closes or fails to show. */
public final class SdkInitializer extends h_2 {
    public final Context context;
    public final String appKey;

    public SdkInitializer(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void c() {
        SdkState.sdk = null;
        Context context = this.context;
        String appKey = this.appKey;
        if (!SdkState.initialized) {
            SdkState.initialized = true;
            d_2 config = new d_2(new d_2.a_2());
            try {
                l4.a_2.a(context, appKey, config, new SdkLoadCallback(context, appKey));
            } catch (Exception ignored) {}
        }
        SdkState.SdkReadyCallback controller = SdkState.controller;
        if (controller == null) {
            d3.b_2.r("controller");
            throw null;
        }
        controller.onReady();
    }

    @Override
    public void b(c4.a_2 error) {
        SdkState.sdk = null;
        Context context = this.context;
        String appKey = this.appKey;
        if (!SdkState.initialized) {
            SdkState.initialized = true;
            d_2 config = new d_2(new d_2.a_2());
            try {
                l4.a_2.a(context, appKey, config, new SdkLoadCallback(context, appKey));
            } catch (Exception ignored) {}
        }
    }

    @Override public void a() {}
}
