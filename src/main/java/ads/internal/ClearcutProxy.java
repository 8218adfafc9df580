/*
 * Binder proxy for a remote logging interface. Each method writes its arguments into a parcel from
 * obtainData and transacts with a fixed code: 2 initialize, 3 log, 4 experiment ids, 5 payload, 6
 * event code, 7 event value.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class ClearcutProxy extends BaseProxy implements ClearcutLogger {
    public ClearcutProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.clearcut.IClearcut", 0);
    }

    @Override
    public final void setEventCode(int i) {
        Parcel data = obtainData();
        data.writeInt(i);
        transact(6, data);
    }

    @Override
    public final void setExperimentIds(int[] ids) {
        Parcel data = obtainData();
        data.writeIntArray(ids);
        transact(4, data);
    }

    @Override
    public final void log() {
        transact(3, obtainData());
    }

    @Override
    public final void setPayload(byte[] payload) {
        Parcel data = obtainData();
        data.writeByteArray(payload);
        transact(5, data);
    }

    @Override
    public final void initialize(ObjectWrapper wrapper, String tag) {
        Parcel data = obtainData();
        // The wrapper is sent as a binder interface, followed by a constant string.
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString("GMA_SDK");
        transact(2, data);
    }

    @Override
    public final void setEventValue(int i) {
        Parcel data = obtainData();
        data.writeInt(i);
        transact(7, data);
    }
}
