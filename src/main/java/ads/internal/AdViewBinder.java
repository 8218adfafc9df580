/*
 * Wires an ad web view into click, touch, measurement and viewability tracking, and starts content
 * loads whose completion is exposed as a future. bindView configures the web view client with
 * relays that point back to this binder and its collaborators, installs touch and click listeners,
 * and hooks the view into active-view observation. loadFuture is static and needs no binder. Both
 * methods expect the view to be an AdWebViewImpl whose client is an AdWebViewClient; otherwise the
 * casts throw ClassCastException.
 */
package ads.internal;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class AdViewBinder {
    public final AdLoadListener adLoader;
    public final ImpressionTracker impressionTracker;
    public final ClickTracker clickTracker;
    public final VisibilityChecker visibilityChecker;
    public final TouchHandler touchHandler;
    public final Executor executor;
    public final ActiveViewObserver activeViewObserver;
    public final ViewabilityTracker viewabilityTracker;
    public final common.TimeProvider timeProvider;
    public final EventLogger eventLogger;
    public final MeasurementService measurementService;
    public final AdRenderer renderer;
    public final ActionHandler actionHandler;
    public final AdGestureDetector gestureDetector;
    public final MediaState mediaState;
    public final AdState adState;
    public final CompositeListener viewTracker;

    /**
     * The callback wrapping the future is installed as the client's load listener before
     * loadContent is called, so it is already in place when loading starts. The future is returned
     * right after the load is started.
     */
    public static final FutureWrapper loadFuture(AdWebView adView, String url, String baseUrl) {
        FutureResult future = new FutureResult();
        AdWebViewImpl webView = (AdWebViewImpl) adView;
        WebViewClientBase webViewClient = webView.getClient();
        FutureCompletionCallback callback = new FutureCompletionCallback(future, 1);
        ((AdWebViewClient) webViewClient).loadListener = callback;
        webView.delegate.loadContent(url, baseUrl, null);
        return future;
    }

    /**
     * Several relays receive this binder so that events from the web view client are routed back
     * to its trackers. The touchHandler flag and audioState are passed straight to configure.
     */
    public final void bindView(AdWebView adWebView, boolean touchHandler, AudioState audioState) {
        AdWebViewImpl adView = (AdWebViewImpl) adWebView;
        WebViewClientBase webViewClient = adView.getClient();
        ((AdWebViewClient) webViewClient).configure(new AdClickRelay(this), this.clickTracker, this.visibilityChecker, new AppEventRelay(this), new AdOverlayRelay(this), touchHandler, audioState, this.timeProvider, new ClickDelegateRelay(this), this.eventLogger, this.actionHandler, this.gestureDetector, this.mediaState, this.adState, null, this.viewTracker, null);
        adView.setOnTouchListener(new AdTouchListener(this));
        adView.setOnClickListener(new AdClickListener(this));

        ConfigFlag config = AdConfigKeys.REGISTER_VIEW_FOR_MEASUREMENT;
        // Measurement registration happens only when the flag is on and a tracker exists. The cast
        // unboxes the flag, so a null flag value would throw NullPointerException.
        if ((Boolean) client.AdSdkSettings.instance.flags.getValue(config)) {
            MeasurementTracker measurement = this.measurementService.tracker;
            if (measurement != null) {
                measurement.registerView((View) adWebView);
            }
        }

        // The web view itself and an ActiveViewRunnable are both added as active-view listeners on
        // the executor before the view is attached.
        this.activeViewObserver.addListener(adWebView, this.executor);
        this.activeViewObserver.addListener(new ActiveViewRunnable(adWebView, 2), this.executor);
        this.activeViewObserver.attachView((View) adWebView);

        // Messages on the /trackActiveViewUnit path go to an ActiveViewHandler that holds this
        // binder and the view.
        adView.delegate.registerHandler("/trackActiveViewUnit", new ActiveViewHandler(this, adWebView));
        // Only a weak reference is kept, so the tracker does not by itself keep the web view
        // reachable.
        this.viewabilityTracker.webViewReference = new WeakReference(adWebView);
    }

    public AdViewBinder(AdLoadListener adLoader, ImpressionTracker impressionTracker, ClickTracker clickTracker, VisibilityChecker visibilityChecker, TouchHandler touchHandler, Executor executor, ActiveViewObserver activeViewObserver, ViewabilityTracker viewabilityTracker, common.TimeProvider timeProvider, EventLogger eventLogger, MeasurementService measurementService, AdRenderer renderer, ActionHandler actionHandler, AdGestureDetector gestureDetector, MediaState mediaState, AdState adState, CompositeListener viewTracker) {
        this.adLoader = adLoader;
        this.impressionTracker = impressionTracker;
        this.clickTracker = clickTracker;
        this.visibilityChecker = visibilityChecker;
        this.touchHandler = touchHandler;
        this.executor = executor;
        this.activeViewObserver = activeViewObserver;
        this.viewabilityTracker = viewabilityTracker;
        this.timeProvider = timeProvider;
        this.eventLogger = eventLogger;
        this.measurementService = measurementService;
        this.renderer = renderer;
        this.actionHandler = actionHandler;
        this.gestureDetector = gestureDetector;
        this.mediaState = mediaState;
        this.adState = adState;
        this.viewTracker = viewTracker;
    }
}
