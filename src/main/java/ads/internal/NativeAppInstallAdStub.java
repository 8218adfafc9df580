/*
 * A binder stub that answers transactions for a native app-install ad. It reads fields from the
 * subclass's placement and controller and writes them to the reply parcel. Every handled code
 * writes writeNoException before any result. The subclass must be NativeAppInstallAdImpl, since
 * each case casts this to it. Codes 14 to 16 read a Bundle from the request and pass it to the
 * controller; the other handled codes only return data or release the controller.
 */
package ads.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class NativeAppInstallAdStub extends BinderBase implements NativeAppInstallAdApi {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch(code) {
            case 2:
                // The controller is wrapped in an ObjectWrapper so it can be written to the reply
                // as an interface.
                IInterface controllerWrapper = new wrapper.ObjectWrapper<>(((NativeAppInstallAdImpl)this).controller);
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, controllerWrapper);
                return true;
            case 3:
                String headline = ((NativeAppInstallAdImpl)this).placement.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            case 4:
                List images = ((NativeAppInstallAdImpl)this).placement.getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 5:
                String body = ((NativeAppInstallAdImpl)this).placement.getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            case 6: {
                AdPlacement placement = ((NativeAppInstallAdImpl)this).placement;
                IInterface icon;
                // The image, rating, store and price are read while holding the placement's lock,
                // the same monitor AdDataLoader takes when it writes the image.
                synchronized(placement) {
                    icon = placement.image;
                }
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, icon);
                return true;
            }
            case 7:
                String callToAction = ((NativeAppInstallAdImpl)this).placement.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 8: {
                AdPlacement placement = ((NativeAppInstallAdImpl)this).placement;
                double rating;
                synchronized(placement) {
                    rating = placement.rating;
                }
                reply.writeNoException();
                reply.writeDouble(rating);
                return true;
            }
            case 9: {
                AdPlacement placement = ((NativeAppInstallAdImpl)this).placement;
                String store;
                synchronized(placement) {
                    store = placement.getStringAsset("store");
                }
                reply.writeNoException();
                reply.writeString(store);
                return true;
            }
            case 10: {
                AdPlacement placement = ((NativeAppInstallAdImpl)this).placement;
                String price;
                synchronized(placement) {
                    price = placement.getStringAsset("price");
                }
                reply.writeNoException();
                reply.writeString(price);
                return true;
            }
            case 11:
                Bundle extras = ((NativeAppInstallAdImpl)this).placement.getExtras();
                reply.writeNoException();
                ParcelUtils.writeTypedObject(reply, extras);
                return true;
            case 12:
                ((NativeAppInstallAdImpl)this).controller.release();
                reply.writeNoException();
                return true;
            case 13:
                IInterface videoController = ((NativeAppInstallAdImpl)this).placement.getVideoController();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, videoController);
                return true;
            case 14:
                // The click, impression and touch codes each read one Bundle and call
                // checkNoDataLeft before the controller is called.
                Bundle clickBundle = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(data);
                ((NativeAppInstallAdImpl)this).controller.handleClick(clickBundle);
                reply.writeNoException();
                return true;
            case 15:
                Bundle impressionBundle = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(data);
                boolean recorded = ((NativeAppInstallAdImpl)this).controller.handleImpression(impressionBundle);
                reply.writeNoException();
                // The impression result is sent as an int: 1 when recorded and 0 otherwise.
                reply.writeInt(recorded ? 1 : 0);
                return true;
            case 16:
                Bundle touchBundle = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.checkNoDataLeft(data);
                ((NativeAppInstallAdImpl)this).controller.handleTouch(touchBundle);
                reply.writeNoException();
                return true;
            case 17:
                IInterface adChoicesInfo = ((NativeAppInstallAdImpl)this).placement.getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, adChoicesInfo);
                return true;
            case 18:
                IInterface attributionInfo = ((NativeAppInstallAdImpl)this).placement.getAttributionInfo();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, attributionInfo);
                return true;
            case 19:
                // The adapter name comes from a field on the implementation, not from the
                // placement.
                String adapterName = ((NativeAppInstallAdImpl)this).adapterName;
                reply.writeNoException();
                reply.writeString(adapterName);
                return true;
            default:
                return false;
        }
    }

    public NativeAppInstallAdStub() {
        // The descriptor passed here names the interface that these transaction codes belong to.
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }
}
