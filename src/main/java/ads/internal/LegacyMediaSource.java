/*
 * Deprecated media source that passes its URI, MIME entries and source straight to
 * MediaSourceBase.
 */
package ads.internal;

import android.net.Uri;

import java.util.List;

@Deprecated
public final class LegacyMediaSource extends MediaSourceBase {
	public LegacyMediaSource(Uri uri, List mimeEntries, com.google.android.gms.internal.ads.r0_2 source) {
		super(uri, mimeEntries, source);
	}
}
