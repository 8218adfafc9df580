/*
 * Draws a filled circle of a set radius under each spanned line, centred between the line's left
 * and right edges.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleBackgroundSpan implements LineBackgroundSpan {
    public final float radius;
    public final int backgroundColor;

    public CircleBackgroundSpan(final float radius, final int color) {
        this.radius = radius;
        this.backgroundColor = color;
    }

    @Override
    public void drawBackground(final Canvas canvas, final Paint paint, final int left,
                               final int right, final int top, final int baseline,
                               final int bottom, final CharSequence text, final int start,
                               final int end, final int lineNumber) {
        // The paint is shared with text drawing, so its colour is saved here and restored after
        // the circle.
        final int originColor = paint.getColor();
        // A colour of 0 keeps the paint's current colour rather than drawing a transparent circle.
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
        }
        // For example left 0, right 100, bottom 40, radius 6 puts the centre at (50, 46).
        final float centerX = (left + right) / 2;
        // The circle hangs just below the line, its top touching the line's bottom
        canvas.drawCircle(centerX, bottom + radius, radius, paint);
        paint.setColor(originColor);
    }
}
