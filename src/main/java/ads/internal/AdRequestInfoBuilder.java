/*
 * Gathers per-request details through chained setters that each return the builder: network type,
 * orientation, timings, test mode, request type, ad unit, ad type, content URL and slot.
 * initConfig supplies device details and the start time, and markLoadTime supplies the load time.
 * build fills in whichever of these is still missing, then hands the builder to a
 * RequestInfoSnapshot. The consumed flag lets build succeed only on its first call, so one builder
 * yields at most one snapshot. Every mutating method locks on the builder.
 */
package ads.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.List;

import client.AdErrorInfo;
import runtime.AdRuntime;

public final class AdRequestInfoBuilder implements RequestInfo {
	public final Context context;
	public final int flags;
	/**
	 * Stays 0 until initConfig stamps it from the runtime clock.
	 */
	public long startTime = 0L;
	/**
	 * A negative value means the load time was never marked; build checks this.
	 */
	public long loadTime = -1L;
	public boolean testMode = false;
	public int requestType = 2;
	/**
	 * Stays 2 until initConfig runs, which stores 2, 3 or 4.
	 */
	public int orientation = 2;
	public int networkType = 0;
	public String adUnitId = "";
	public String adType = "";
	public String contentUrl = "";
	public String adSlot = "";
	/**
	 * Set by the first build call so that later calls return null.
	 */
	public boolean consumed = false;
	/**
	 * Set only by initConfig; build uses it to decide whether device details still need filling.
	 */
	public boolean ready = false;

	public AdRequestInfoBuilder(final Context context, final int flags) {
		this.context = context;
		this.flags = flags;
	}

	@Override public final RequestInfo initialize() {
		this.initConfig();
		return this;
	}

	public final synchronized AdRequestInfoBuilder initConfig() {
		AdRuntime app = AdRuntime.INSTANCE;
		this.networkType = app.deviceUtils.getNetworkType(this.context);

		Resources resources = this.context.getResources();
		// Stays 2 when resources or configuration is null, so the stored value is 2, 3 or 4. For
		// example, a landscape configuration (orientation 2) gives 4.
		int orientation = 2;
		if(resources != null) {
			Configuration configuration = resources.getConfiguration();
			if(configuration != null) {
				// Landscape maps to 4, any other orientation to 3.
				orientation = configuration.orientation == 2 ? 4 : 3;
			}
		}

		this.orientation = orientation;
		this.startTime = app.clock.now();
		this.ready = true;
		return this;
	}

	@Override public final synchronized boolean isReady() {
		return this.ready;
	}

	@Override public final RequestInfo setContentUrl(final String contentUrl) {
		synchronized(this) {
			this.contentUrl = contentUrl;
			return this;
		}
	}

	@Override public final boolean hasContentUrl() {
		// Not synchronized; a null or empty URL gives false.
		return !TextUtils.isEmpty(this.contentUrl);
	}

	@Override public final RequestInfo setTestMode(final boolean testMode) {
		synchronized(this) {
			this.testMode = testMode;
			return this;
		}
	}

	@Override public final RequestInfo setRequestType(final int requestType) {
		synchronized(this) {
			this.requestType = requestType;
			return this;
		}
	}

	@Override public final RequestInfo setAdSlot(final String adSlot) {
		synchronized(this) {
			this.adSlot = adSlot;
			return this;
		}
	}

	@Override public final RequestInfo applyAdData(final AdResponse adData) {
		synchronized(this) {
			// Only a non-empty ad unit overwrites the field, so empty metadata keeps any earlier
			// value; metadata must be a ResponseMetadata or the cast throws.
			if(!TextUtils.isEmpty(((ResponseMetadata)adData.metadata).adUnitId)) {
				this.adUnitId = ((ResponseMetadata)adData.metadata).adUnitId;
			}

			// The first config with a non-empty ad type wins; an empty list or all-empty types
			// leave adType unchanged.
			for(AdConfig item : (List<AdConfig>)adData.adConfigs) {
				if(!TextUtils.isEmpty(item.adType)) {
					this.adType = item.adType;
					break;
				}
			}

			return this;
		}
	}

	@Override public final RequestInfo applyClientInfo(final AdErrorInfo clientInfo) {
		synchronized(this) {
			ResponseInfoBinder adInfo;

			// A null responseInfo leaves both fields untouched, and empty values inside it are
			// skipped one by one.
			if(clientInfo.responseInfo != null) {
				adInfo = (ResponseInfoBinder)clientInfo.responseInfo;
				if(!TextUtils.isEmpty(adInfo.adUnitId)) {
					this.adUnitId = adInfo.adUnitId;
				}

				if(!TextUtils.isEmpty(adInfo.adType)) {
					this.adType = adInfo.adType;
				}
			}

			return this;
		}
	}

	@Override public final RequestInfo markLoaded() {
		this.markLoadTime();
		return this;
	}

	public final synchronized AdRequestInfoBuilder markLoadTime() {
		this.loadTime = AdRuntime.INSTANCE.clock.now();
		return this;
	}

	// Returns null once the info has already been built.
	@Override public final synchronized RequestInfoSnapshot build() {
		if(!consumed) {
			consumed = true;
		} else {
			return null;
		}

		// Covers callers that never called initialize, so the snapshot still gets network type,
		// orientation and a start time.
		if(!ready) {
			initConfig();
		}

		// Without an earlier markLoaded, the load time becomes the moment of build.
		if(loadTime < 0L) {
			markLoadTime();
		}

		return new RequestInfoSnapshot(this);
	}
}
