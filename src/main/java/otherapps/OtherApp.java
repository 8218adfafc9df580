/*
 * Immutable value holder for another app's package name, icon resource, color, title and
 * description. It has field-by-field equality, a hash that mixes all five fields and a readable
 * toString.
 */
package otherapps;

import java.util.Objects;

import app.core.HashCombiner;

/**
 * Information about another application: its package name, icon resource ID, color,
 * title and description.
 */
public final class OtherApp {
    public final String packageName;   // The package name of the application.
    public final int iconResId;        // The resource ID of the app's icon.
    public final int color;
    public final String title;         // The title of the app.
    public final String description;   // A description of the app.

    public OtherApp(String packageName, int iconResId, int color, String title, String description) {
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.color = color;
        this.title = title;
        this.description = description;
    }

    /**
     * Two instances are equal only when all five fields match. Strings are compared with
     * Objects.equals and ints with !=.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtherApp)) {
            return false;
        }
        OtherApp other = (OtherApp) o;
        if (!Objects.equals(packageName, other.packageName)) {
            return false;
        }
        if (iconResId != other.iconResId) {
            return false;
        }
        if (color != other.color) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(description, other.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds packageName, iconResId and color with multiplier 31; HashCombiner then mixes in
        // title, and description's hash is added. For example, a packageName hash h, iconResId 1
        // and color 2 give 29791h + 1023 before the title step. The arithmetic wraps on int
        // overflow.
        int result = ((packageName.hashCode() * 31 + iconResId) * 31 + color) * 31;
        int combined = HashCombiner.combineHash(title, result, 31);
        return description.hashCode() + combined;
    }

    @Override
    public String toString() {
        return new StringBuilder("OtherApp(packageName=").append(packageName)
                .append(", iconResId=").append(iconResId)
                .append(", color=").append(color)
                .append(", title=").append(title)
                .append(", description=").append(description)
                .append(')').toString();
    }
}
