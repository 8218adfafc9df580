/*
 * Delivers one EventData to a remote listener, with kind deciding how the handler object is read.
 * Kind 0 unwraps a DelegatingListener and logs failures; other kinds call the listener directly.
 */
package ads.internal;

import android.os.RemoteException;

import client.EventData;
import client.RemoteEventListener;

public final class ResultListener implements ResultHandler, ResultCallback {
    public final int kind;
    public final EventData data;

    public ResultListener(EventData eventData, int i) {
        this.kind = i;
        // Both branches store the same data, so only kind tells the instances apart.
        switch (i) {
            case 1:
                this.data = eventData;
                return;
            default:
                this.data = eventData;
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                EventData eventData = this.data;
                // When the delegate is null, the data is dropped without delivery or logging.
                RemoteEventListener listener = (RemoteEventListener) ((DelegatingListener) obj).delegate.get();
                if (listener != null) {
                    try {
                        // Keeps the RemoteException handler below valid for the compiler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.deliver(eventData);
                        return;
                    } catch (RemoteException e) {
                        // RemoteException and NullPointerException are logged here, not rethrown,
                        // so these two failures do not leave onResult.
                        Log2.error("#007 Could not call remote method.", e);
                        return;
                    } catch (NullPointerException e) {
                        Log2.warn("NullPointerException occurs when invoking a method from a delegating listener.", e);
                        return;
                    }
                }
                return;
            // Here obj must itself be a RemoteEventListener, and any exception from deliver
            // propagates to the caller.
            default:
                ((RemoteEventListener) obj).deliver(this.data);
                return;
        }
    }
}
