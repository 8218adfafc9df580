/*
 * Handles a custom-click event by telling a service which asset was clicked, along with the
 * callback supplied by the provider. The service is created once, from the placement's template
 * id.
 */
package ads.internal;

import android.os.RemoteException;

import java.util.Map;

public final class CustomClickListener implements GmsEventListener {
    public final CustomClickService service;
    public final ClickCallback clickCallback;
    public final Provider provider;

    @Override
    public final void handleEvent(Object adPlacement, Map map) {
        String asset = (String)map.get("asset");

        try {
            this.service.onCustomClick((NativeAdCallback)this.provider.get(), asset);
        } catch (RemoteException e) {
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("Failed to call onCustomClick for asset ");
            errorBuilder.append(asset);
            errorBuilder.append(".");

            AdLog.log(errorBuilder.toString(), e);
        }

    }

    public CustomClickListener(ServiceFactory adView, AdPlacement adPlacement, ClickCallback clickCallback, Provider provider) {
        this.service = adView.create(adPlacement.getTemplateId());
        this.clickCallback = clickCallback;
        this.provider = provider;
    }
}
