package colors;

import android.content.Context;

/**
 * Habit colours as shown: a habit keeps the colour it was given (an entry of habit_colors), in
 * every theme.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int resolveColor(Context context, int color) {
        return color;
    }
}
