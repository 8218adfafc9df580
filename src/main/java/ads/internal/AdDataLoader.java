/*
 * Assembles one AdPlacement from values that other tasks produce asynchronously. When run as a
 * Callable, call() waits on each FutureWrapper in a fixed order and copies each result into the
 * placement while holding the placement's own lock. It also parses mute settings from the supplied
 * JSON, applies the asset commands, and returns that same placement. Every future is awaited with
 * a blocking get(), so call() holds its thread until all of them finish. A failed future stops
 * assembly and leaves the fields after it unset.
 */
package ads.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdDataLoader implements Callable {
    public final FutureWrapper adDataFuture;
    public final FutureWrapper dataListFuture;
    public final FutureWrapper imageFuture;
    public final FutureWrapper secondImageFuture;
    public final FutureWrapper controllerFuture;
    public final JSONObject muteJson;
    public final FutureWrapper webViewFuture;
    public final FutureWrapper secondWebViewFuture;
    public final FutureWrapper thirdWebViewFuture;
    public final FutureWrapper commandsFuture;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future adDataFuture = this.adDataFuture;
        Future dataListFuture = this.dataListFuture;
        Future imageFuture = this.imageFuture;
        Future secondImageFuture = this.secondImageFuture;
        Future controllerFuture = this.controllerFuture;
        JSONObject muteJson = this.muteJson;
        Future webViewFuture = this.webViewFuture;
        Future secondWebViewFuture = this.secondWebViewFuture;
        Future thirdWebViewFuture = this.thirdWebViewFuture;
        Future commandsFuture = this.commandsFuture;
        AdPlacement AdPlacement = (AdPlacement)adDataFuture.get();
        List adDataSigned = (List)dataListFuture.get();
        // Each write holds the placement's monitor, so readers that synchronize on the placement
        // see the new value.
        synchronized(AdPlacement) {
            AdPlacement.dataList = adDataSigned;
        }

        AdImage image = (AdImage)imageFuture.get();
        synchronized(AdPlacement) {
            AdPlacement.image = image;
        }

        AdImage secondImage = (AdImage)secondImageFuture.get();
        synchronized(AdPlacement) {
            AdPlacement.secondImage = secondImage;
        }

        AdController controller = (AdController)controllerFuture.get();
        synchronized(AdPlacement) {
            AdPlacement.controller = controller;
        }

        com.google.android.gms.internal.ads.r0_2 muteReason;
        // The labelled block picks the mute reasons. A parsed list is used when a non-empty
        // reasons array exists, and the break skips the fallback assignment below.
        readReasons: {
            // muteJson must be non-null. optJSONObject returns null when the key is absent or is
            // not an object, which sends control to the fallback.
            JSONObject mute = muteJson.optJSONObject("mute");
            JSONArray reasons;
            if (mute != null && (reasons = mute.optJSONArray("reasons")) != null && reasons.length() > 0) {
                ArrayList muteReasons = new ArrayList();

                // Entries that parseMuteReason returns null for are dropped, as are non-object
                // entries that optJSONObject turns into null. With three entries where one fails
                // to parse, the list passed on holds two.
                for(int i = 0; i < reasons.length(); ++i) {
                    client.MuteReason reason = AdReasonParser.parseMuteReason(reasons.optJSONObject(i));
                    if (reason != null) {
                        muteReasons.add(reason);
                    }
                }

                muteReason = com.google.android.gms.internal.ads.r0_2.v(muteReasons);
                break readReasons;
            }

            FutureSource FutureSource = com.google.android.gms.internal.ads.r0_2.x;
            muteReason = com.google.android.gms.internal.ads.u0_2.A;
        }

        synchronized (AdPlacement) {
            AdPlacement.muteReasons = muteReason;
        }

        // The mute object is read again for default_reason. The default stays null when mute is
        // missing, when default_reason is missing, or when parsing it yields null.
        JSONObject mute = muteJson.optJSONObject("mute");
        client.MuteReason AdMuteReason = null;

        if (mute != null) {
            JSONObject defaultReason = mute.optJSONObject("default_reason");

            if (defaultReason != null) {
                AdMuteReason = AdReasonParser.parseMuteReason(defaultReason);
            }
        }

        synchronized (AdPlacement) {
            AdPlacement.defaultMuteReason = AdMuteReason;
        }

        // A null web view leaves webView, innerView and overlayProvider untouched on the
        // placement. When a web view is present, its view and overlay provider are read from it
        // and stored as separate fields.
        AdWebView webView = (AdWebView)webViewFuture.get();
        if (webView != null) {
            synchronized (AdPlacement) {
                AdPlacement.webView = webView;
            }
            View innerView = webView.getView();
            synchronized (AdPlacement) {
                AdPlacement.innerView = innerView;
            }

            AdOverlayProvider videoController = webView.getOverlayProvider();
            synchronized (AdPlacement) {
                AdPlacement.overlayProvider = videoController;
            }
        }

        AdWebView secondWebView = (AdWebView)secondWebViewFuture.get();
        if (secondWebView != null) {
            synchronized (AdPlacement) {
                AdPlacement.secondWebView = secondWebView;
            }

            View secondInnerView = secondWebView.getView();
            synchronized (AdPlacement) {
                AdPlacement.secondInnerView = secondInnerView;
            }
        }

        AdWebView thirdWebView = (AdWebView)thirdWebViewFuture.get();
        if (thirdWebView != null) {
            synchronized (AdPlacement) {
                AdPlacement.thirdWebView = thirdWebView;
            }
        }

        // Commands are applied in list order, so in the assets map a later command for a key
        // overrides an earlier one. Type 1 goes through setAsset with the command's value. Any
        // other type writes its property under the lock, and a null property removes the key
        // instead; for example, key "price" with a null property deletes an existing price entry.
        Iterator commandIterator = ((List)commandsFuture.get()).iterator();

        while(true) {
            while(true) {
                while(commandIterator.hasNext()) {
                    AdCommand command = (AdCommand)commandIterator.next();
                    if (command.type != 1) {
                        String commandKey = command.key;
                        ContentValue property = command.property;
                        synchronized(AdPlacement) {
                            if (property == null) {
                                AdPlacement.assets.remove(commandKey);
                            } else {
                                AdPlacement.assets.put(commandKey, property);
                            }
                        }
                    } else {
                        AdPlacement.setAsset(command.key, command.value);
                    }
                }

                // The returned object is the same placement obtained from the first future, now
                // filled in.
                return AdPlacement;
            }
        }
    }

    /**
     * Only the futures and the JSON are stored, and nothing is awaited until call() runs.
     */
    public AdDataLoader(NativeAdAssetsLoader arg, FutureWrapper adDataFuture, FutureWrapper dataListFuture, FutureWrapper imageFuture, FutureWrapper secondImageFuture, FutureWrapper controllerFuture, JSONObject muteJson, FutureWrapper webViewFuture, FutureWrapper secondWebViewFuture, FutureWrapper thirdWebViewFuture, FutureWrapper commandsFuture) {
        this.adDataFuture = adDataFuture;
        this.dataListFuture = dataListFuture;
        this.imageFuture = imageFuture;
        this.secondImageFuture = secondImageFuture;
        this.controllerFuture = controllerFuture;
        this.muteJson = muteJson;
        this.webViewFuture = webViewFuture;
        this.secondWebViewFuture = secondWebViewFuture;
        this.thirdWebViewFuture = thirdWebViewFuture;
        this.commandsFuture = commandsFuture;
    }
}
