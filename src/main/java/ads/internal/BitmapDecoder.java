/*
 * Decodes fetched image bytes into a bitmap through a BitmapSource. The source density is the
 * density times 160, and the RGB_565 format is used unless high quality is requested. When the
 * downsampling flag is set, a first decode on the same options object reads only the bounds and
 * picks a power-of-two sample size before the real decode.
 */
package ads.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Objects;

public final class BitmapDecoder implements ResultTransform {
    public final BitmapSource decoder;
    public final double density;
    public final boolean highQuality;

    public BitmapDecoder(BitmapSource bitmapSource, double d, boolean z) {
        this.decoder = bitmapSource;
        this.density = d;
        this.highQuality = z;
    }

    @Override
    public final Object apply(Object obj) {
        BitmapSource source = this.decoder;
        double d = this.density;
        boolean z = this.highQuality;
        FetchedImage image = (FetchedImage) obj;
        Objects.requireNonNull(source);
        byte[] bArr = image.bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = (int) (d * 160.0d);
        if (!z) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        AdFlagKey adFlagKey = AdConfigKeys.IMAGE_DOWNSAMPLING_ENABLED;
        client.AdSdkSettings adSdkSettings = client.AdSdkSettings.instance;
        if (((Boolean) adSdkSettings.flags.get(adFlagKey)).booleanValue()) {
            // First pass reads only the bounds; the sample size then keeps the pixel count near the configured limit.
            options.inJustDecodeBounds = true;
            source.decode(bArr, options);
            options.inJustDecodeBounds = false;
            int i = options.outWidth * options.outHeight;
            if (i > 0) {
                AdFlagKey adFlagKey2 = AdConfigKeys.IMAGE_MAX_PIXELS;
                // Example: 4,000,000 pixels against a limit of 1,000,000 gives (i - 1) / limit =
                // 3, which has 30 leading zeros, so the sample size is 1 << ((33 - 30) / 2) = 2.
                // An image at or under the limit gives a quotient of 0, 32 leading zeros and a
                // sample size of 1.
                int leadingZeros = Integer.numberOfLeadingZeros((i - 1) / ((Integer) adSdkSettings.flags.get(adFlagKey2)).intValue());
                options.inSampleSize = 1 << (33 - leadingZeros) / 2;
            }
        }
        return source.decode(bArr, options);
    }
}
