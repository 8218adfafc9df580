/*
 * Immutable value: ZalbeRenButtonUpdate carries it to a FAB bar location, and
 * ZalbeRenClickCallback runs its action after haptic feedback.
 */
package app.zalberen;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One FAB bar button: its icon, accessibility text, click action and whether clicks are debounced.
 */
public final class ZalbeRenButton {
    public final Drawable drawable;
    public final String contentDescription;
    public final Function0<Unit> action;
    public final Integer tint;
    public final boolean debounced;

    /**
     * The last parameter is never stored or read; the other five are kept as given.
     */
    public ZalbeRenButton(Drawable drawable, String contentDescription, Function0<Unit> action, Integer tint, boolean debounced, DefaultConstructorMarker marker) {
        this.drawable = drawable;
        this.contentDescription = contentDescription;
        this.action = action;
        this.tint = tint;
        this.debounced = debounced;
    }
}
