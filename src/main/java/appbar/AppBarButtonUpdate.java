/*
 * Pairs a ButtonLocation with the AppBarButton to show there, as a value type whose equals,
 * hashCode and toString cover both fields.
 */
package appbar;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppBarButtonUpdate {
    public final ButtonLocation location;

    /**
     * May be null. Equals and hashCode both accept a null button, and two updates with null
     * buttons at the same location are equal.
     */
    public final AppBarButton button;

    public AppBarButtonUpdate(ButtonLocation buttonLocation, AppBarButton appBarButton, DefaultConstructorMarker marker) {
        this.location = buttonLocation;
        this.button = appBarButton;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppBarButtonUpdate)) {
            return false;
        }
        AppBarButtonUpdate appBarButtonUpdate = (AppBarButtonUpdate) obj;
        // Enum constants are single instances, so location is compared by reference.
        return this.location == appBarButtonUpdate.location && Objects.equals(this.button, appBarButtonUpdate.button);
    }

    public int hashCode() {
        // Location must be non-null. For example, End with a null button hashes to End.hashCode()
        // * 31 + 0.
        int hashCode = this.location.hashCode() * 31;
        AppBarButton appBarButton = this.button;
        return hashCode + (appBarButton == null ? 0 : appBarButton.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppBarButtonUpdate(location=");
        sb.append(this.location);
        sb.append(", button=");
        sb.append(this.button);
        sb.append(')');
        return sb.toString();
    }
}
