package app.zalberen;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows, hides or keeps invisible the button at one location; the button is null unless shown.
 */
public final class ZalbeRenButtonUpdate {
    public enum UpdateType {
        Show,
        Hide,
        ShowInvisible
    }

    public final UpdateType type;
    public final ZalbeRenLocation location;
    public final ZalbeRenButton button;

    public ZalbeRenButtonUpdate(UpdateType type, ZalbeRenLocation location, ZalbeRenButton button, DefaultConstructorMarker marker) {
        this.type = type;
        this.location = location;
        this.button = button;
    }
}
