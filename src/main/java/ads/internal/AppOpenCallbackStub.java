/*
 * Binds a remote proxy to the given binder under the app-open presentation callback descriptor,
 * passing 0 as the third argument.
 */
package ads.internal;

import android.os.IBinder;

public final class AppOpenCallbackStub extends RemoteInterfaceProxy {
	public AppOpenCallbackStub(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback", 0);
	}
}
