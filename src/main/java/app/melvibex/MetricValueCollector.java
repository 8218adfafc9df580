/*
 * Collects numbers from a flow and writes each one into a TextView as styled text, choosing the
 * format from the metric kind's ordinal. A value of exactly -1 shows an emphasized dash. Ordinal 2
 * treats the value as seconds and formats it as a duration. The other ordinals build emphasized
 * number text through SpanBuilder and formatRecordValue, followed by an optional muted unit from
 * recordMetric. emit delegates to b, which does all its work synchronously and always returns
 * Unit, so collection never suspends here.
 */
package app.melvibex;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import format.DurationFormatter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class MetricValueCollector<T> implements FlowCollector {

    public final TextView textView;

    public final MelviBexFragment fragment;

    /**
     * Only its ordinal is read. Ordinals 0, 1 and 2 have number branches, and any other ordinal
     * adds no number text, only the unit when recordMetric is set.
     */
    public final MelviBexFragment.MetricKind valueKind;

    /**
     * When null, no unit text is appended after the number.
     */
    public final MelviBexFragment.RecordMetric recordMetric;

    public MetricValueCollector(
            final TextView textView,
            final MelviBexFragment fragment,
            final MelviBexFragment.MetricKind metricKind,
            final MelviBexFragment.RecordMetric recordMetric
    ) {
        this.textView = textView;
        this.fragment = fragment;
        this.valueKind = metricKind;
        this.recordMetric = recordMetric;
    }

    @Override
    public Object emit(
            final Object value,
            final Continuation continuation
    ) {
        return b(value, continuation);
    }

    public Object b(
            final Object value,
            final Continuation continuation
    ) {
        // Each emitted value must be a Number, or this cast throws ClassCastException.
        final float floatValue = ((Number) value).floatValue();

        if (floatValue == -1.0F) {
            // No value: show a dash in the emphasis style
            final Context context = fragment.u0();
            final SpannableString spannable = new SpannableString("-");
            final int length = spannable.length();
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Together with the bold StyleSpan and
            // theme text color below, these are the same three spans
            // SpanBuilder.applyEmphasisStyle applies, here written inline.
            spannable.setSpan(new RelativeSizeSpan(1.3F), 0, length, 33);
            spannable.setSpan(new StyleSpan(1), 0, length, 33);
            final TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
            final int color = typedValue.data;
            spannable.setSpan(new ForegroundColorSpan(color), 0, length, 33);
            textView.setText(spannable);
        } else {
            final SpanBuilder spanBuilder = SpanBuilder.INSTANCE;
            final Context context = fragment.u0();
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            // The text view shows the builder and whatever the branches append to it, unless the
            // sentinel branch replaces it with a separate spannable.
            CharSequence charSequence = builder;
            String format;
            switch (valueKind.ordinal()) {
                case 2: {
                    // Duration in seconds: digits emphasized, units muted
                    final double millis = floatValue * 1000;
                    // Math.round would turn NaN into 0 silently, so NaN is rejected with an
                    // exception instead.
                    if (Double.isNaN(millis)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    format = DurationFormatter.formatDuration(
                            context,
                            Math.round(millis),
                            2
                    );
                    final SpannableString spannable = new SpannableString(format);
                    final int length = spannable.length();
                    // Styles one character at a time. If the formatter returned "1h 5m", the 1 and
                    // 5 would be emphasized and the letters and space muted.
                    for (int index = 0; index < length; ++index) {
                        if (Character.isDigit(spannable.charAt(index))) {
                            spanBuilder.applyEmphasisStyle(
                                    context,
                                    spannable,
                                    index,
                                    index + 1
                            );
                        } else {
                            spanBuilder.applyMutedStyle(
                                    context,
                                    spannable,
                                    index,
                                    index + 1
                            );
                        }
                    }
                    builder.append(spannable);
                    break;
                }
                default: {
                    // A value equal to Integer.MAX_VALUE as a float shows empty emphasized text,
                    // and the break also skips the unit.
                    if (floatValue == 2.1474836E09F) {
                        charSequence = SpanBuilder.buildSpannable(
                                spanBuilder,
                                context,
                                "",
                                false,
                                4
                        );
                        break;
                    }
                    final int ordinal = valueKind.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            final double scale = Math.pow(10.0, 1);
                            final double scaled = floatValue * scale;
                            if (Double.isNaN(scaled)) {
                                throw new IllegalArgumentException("Cannot round NaN value.");
                            }
                            // Clamping to the int range before the cast makes very large values
                            // saturate instead of wrapping.
                            final int rounded = scaled > 2.147483647E09 ? Integer.MAX_VALUE
                                    : scaled < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(scaled);
                            // Shows a whole number when the one-decimal rounding equals the
                            // integer part. For example, 3.04 scales to 30.4, rounds to 30 and
                            // gives 3.0, so the text is "3". For 3.25, the value 32.5 rounds to
                            // 33, giving 3.3, which differs, so the float goes to
                            // formatRecordValue.
                            if ((float) (rounded / scale) == (int) floatValue) {
                                format = String.valueOf(
                                        Math.round(floatValue)
                                );
                            } else {
                                format = fragment.formatRecordValue(
                                        valueKind,
                                        Float.valueOf(floatValue)
                                );
                            }
                            builder.append(
                                    SpanBuilder.buildSpannable(
                                            spanBuilder,
                                            context,
                                            format,
                                            false,
                                            4
                                    )
                            );
                        }
                    } else {
                        format = fragment.formatRecordValue(
                                valueKind,
                                Integer.valueOf((int) floatValue)
                        );
                        builder.append(
                                SpanBuilder.buildSpannable(
                                        spanBuilder,
                                        context,
                                        format,
                                        false,
                                        4
                                )
                        );
                    }
                    if (recordMetric != null) {
                        final String quantityString;
                        if (recordMetric.isPlurals) {
                            quantityString = context.getResources().getQuantityString(
                                    recordMetric.resId,
                                    (int) floatValue
                            );
                        } else {
                            quantityString = context.getString(
                                    recordMetric.resId
                            );
                        }
                        final SpannableString unit = new SpannableString(quantityString);
                        // The whole unit string is muted, while the number before it stays
                        // emphasized.
                        spanBuilder.applyMutedStyle(
                                context,
                                unit,
                                0,
                                unit.length()
                        );
                        builder.append(
                                unit
                        );
                    }
                    break;
                }
            }
            textView.setText(
                    charSequence
            );
        }
        return Unit.INSTANCE;
    }
}
