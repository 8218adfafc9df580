/*
 * Holds the two text styles used for metric values. Emphasis makes text 1.3 times larger, bold and
 * in the theme's text color, and muted makes it 0.8 times larger in the text_grey color.
 * buildSpannable wraps a whole string in the emphasis style. Every span is set with flag 33,
 * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so spans do not grow when text is inserted at their edges.
 */
package app.melvibex;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import com.pritedor.time.tracker.R;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SpanBuilder {

    public static final SpanBuilder INSTANCE = new SpanBuilder();

    /**
     * Returns a new SpannableString that is emphasized over its full length. A leading space is
     * added only when the boolean is true and flags lacks bit 4. The calls in MetricValueCollector
     * all pass false with flags 4, so no space is added there.
     */
    public static SpannableString buildSpannable(
            final SpanBuilder receiver,
            final Context context,
            String text,
            boolean spaceThatWillNeverBePutUnderAMicroscope,
            final int flags
    ) {
        // bit 0b100 means the space flag was left at its default (false)
        if ((
                flags & 0b100
        ) != 0) {
            spaceThatWillNeverBePutUnderAMicroscope = false;
        }
        if (spaceThatWillNeverBePutUnderAMicroscope) {
            text = " " + text;
        }
        final SpannableString spannable = new SpannableString(
                text
        );
        // The space, when added, is included in the emphasized range because the style covers the
        // whole length.
        receiver.applyEmphasisStyle(
                context,
                spannable,
                0,
                spannable.length()
        );
        return spannable;
    }

    public final void applyMutedStyle(
            final Context context,
            final SpannableString spannable,
            final int start,
            final int end
    ) {
        // Styles only the start to end range, so callers can mute single characters, as the
        // duration branch does.
        spannable.setSpan(
                new RelativeSizeSpan(
                        0.8F
                ),
                start,
                end,
                33
        );
        final int color = ContextCompat.getColor(
                context,
                R.color.text_grey
        );
        spannable.setSpan(
                new ForegroundColorSpan(
                        color
                ),
                start,
                end,
                33
        );
    }

    public final void applyEmphasisStyle(
            final Context context,
            final SpannableString spannable,
            final int start,
            final int end
    ) {
        // StyleSpan(1) below is bold, so emphasized text is larger, bold and colored, in that
        // order of spans.
        spannable.setSpan(
                new RelativeSizeSpan(
                        1.3F
                ),
                start,
                end,
                33
        );
        spannable.setSpan(
                new StyleSpan(
                        1
                ),
                start,
                end,
                33
        );
        Intrinsics.checkNotNullParameter(context, "context");
        final TypedValue typedValue = new TypedValue();
        // Resolves the theme's textColor with references followed, and the resulting data word is
        // used as the span color.
        context.getTheme().resolveAttribute(
                android.R.attr.textColor,
                typedValue,
                true
        );
        final int color = typedValue.data;
        spannable.setSpan(
                new ForegroundColorSpan(
                        color
                ),
                start,
                end,
                33
        );
    }
}
