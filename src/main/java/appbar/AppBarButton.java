/*
 * Immutable value describing one app bar button: its icon drawable, its accessibility text,
 * whether an indicator is shown beside it, and the callback run on click. Equality, hashing and
 * toString all cover the same four fields, so two buttons built from the same drawable and
 * callback instances compare equal.
 */
package appbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppBarButton {
    public final Drawable drawable;
    public final String contentDescription;
    public final boolean withIndicator;
    /**
     * Receives the ImageButton itself when clicked (see AppBarButtonClickHandler).
     */
    public final Function1<View, Unit> callback;

    public AppBarButton(Drawable drawable, String contentDescription, boolean withIndicator, Function1 callback, DefaultConstructorMarker marker) {
        this.drawable = drawable;
        this.contentDescription = contentDescription;
        this.withIndicator = withIndicator;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppBarButton)) return false;

        AppBarButton that = (AppBarButton) o;

        // Drawable and callback are compared with their own equals, so the result depends on how
        // those objects define equality.
        if (!Objects.equals(drawable, that.drawable)) return false;
        if (!Objects.equals(contentDescription, that.contentDescription)) return false;
        if (withIndicator != that.withIndicator) return false;
        return Objects.equals(callback, that.callback);
    }

    @Override
    public int hashCode() {
        // Fields are combined with the usual 31 multiplier. Unlike equals, this calls hashCode on
        // drawable, contentDescription and callback directly, so each must be non-null when a
        // button is hashed.
        int result = drawable.hashCode();
        result = 31 * result + contentDescription.hashCode();
        result = 31 * result + (withIndicator ? 1 : 0);
        result = 31 * result + callback.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppBarButton(drawable=" + drawable + ", contentDescription=" + contentDescription + ", withIndicator=" + withIndicator + ", callback=" + callback + ')';
    }
}
