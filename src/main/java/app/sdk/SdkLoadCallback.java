package app.sdk;

import android.content.Context;

import c4.i_2;

/** Stores the loaded instance and attaches the show callback; clears the loading flag either way. */
public final class SdkLoadCallback extends l4.b_2 {
    public final Context context;
    public final String appKey;

    public SdkLoadCallback(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void b(Object loaded) {
        l4.a_2 sdk = (l4.a_2) loaded;
        sdk.b(new SdkInitializer(context, appKey));
        SdkState.sdk = sdk;
        SdkState.initialized = false;
    }

    @Override
    public void a(i_2 error) {
        SdkState.sdk = null;
        SdkState.initialized = false; 
    }
}
