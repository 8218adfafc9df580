/*
 * Declares a binder-backed callback interface that delivers wrapped events with two strings, size
 * arrays, failure codes, completion, status values and raw bytes.
 */
package ads.internal;

import android.os.IInterface;

import wrapper.WrappedObject;

public interface AdCallbackBinder extends IInterface {
	void onEvent(WrappedObject event, String eventData, String dataString);
	void onSizes(int[] sizes);
	void onAdFailed(int errorCode);
	void onComplete();
	void onStatus(int status);
	void onBytesReceived(byte[] data);
}
