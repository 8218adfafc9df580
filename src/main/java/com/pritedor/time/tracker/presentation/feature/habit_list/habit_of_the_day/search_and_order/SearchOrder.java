/*
 * Lists the habit-list orderings, each tied to a string resource that getName resolves into a
 * display label for the given context.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order;

import android.content.Context;

import androidx.annotation.Keep;

import com.pritedor.time.tracker.R;

@Keep
public enum SearchOrder {
    INDEX(R.string.dialog_fragment_habit_order_picker_indexed),
    ALPHABETICAL(R.string.dialog_fragment_habit_order_picker_alphabetical),
    ALPHABETICAL_REVERSED(R.string.dialog_fragment_habit_order_picker_alphabetical_reversed),
    COLOR(R.string.dialog_fragment_habit_order_picker_color),
    RANDOM(R.string.dialog_fragment_habit_order_picker_random);

    private final int nameResId;

    SearchOrder(final int nameResId) {
        this.nameResId = nameResId;
    }

    public final String getName(final Context context) {
        String string = context.getString(this.nameResId);
        return string;
    }
}
