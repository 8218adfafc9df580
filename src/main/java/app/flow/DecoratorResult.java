package app.flow;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a decorator asks for: a background drawable and spans on the day's label. shouldDecorate is
 * set once anything is asked for.
 */
public final class DecoratorResult {
    public Drawable backgroundDrawable;
    public final List<Object> spans = new ArrayList<>();
    public boolean shouldDecorate;

    public void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        this.shouldDecorate = true;
    }

    public void addSpan(Object span) {
        this.spans.add(span);
        this.shouldDecorate = true;
    }

    /**
     * Adds this result onto another; a later background replaces an earlier one.
     */
    public void applyTo(DecoratorResult other) {
        if (this.backgroundDrawable != null) {
            other.setBackgroundDrawable(this.backgroundDrawable);
        }
        for (Object span : this.spans) {
            other.addSpan(span);
        }
    }
}
