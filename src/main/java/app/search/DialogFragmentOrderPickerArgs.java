/*
 * Holds the navigation arguments of the order picker dialog: one required, non-null SearchOrder.
 * fromBundle validates a Bundle and builds the instance. equals, hashCode and toString give it
 * value semantics over that single field.
 */
package app.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import java.io.Serializable;

public final class DialogFragmentOrderPickerArgs implements NavArgs {
    public final SearchOrder searchOrder;

    public DialogFragmentOrderPickerArgs(SearchOrder searchOrder) {
        this.searchOrder = searchOrder;
    }

    public static final DialogFragmentOrderPickerArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading, so the bundle can rebuild a SearchOrder stored
        // as Parcelable or Serializable.
        bundle.setClassLoader(app.search.DialogFragmentOrderPickerArgs.class.getClassLoader());
        SearchOrder searchOrder;
        // A missing key and a stored null are rejected separately, each with its own
        // IllegalArgumentException message.
        if (!bundle.containsKey("searchOrder")) {
            throw new IllegalArgumentException("Required argument \"searchOrder\" is missing and does not have an android:defaultValue");
        } else {
            // Checks the type itself, not the stored value. If SearchOrder implements neither
            // Parcelable nor Serializable, UnsupportedOperationException is thrown even when the
            // key is present.
            if (!(Parcelable.class.isAssignableFrom(SearchOrder.class)) && !Serializable.class.isAssignableFrom(SearchOrder.class)) {
                throw new UnsupportedOperationException(SearchOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            searchOrder = (SearchOrder) bundle.get("searchOrder");
            if (searchOrder == null) {
                throw new IllegalArgumentException("Argument \"searchOrder\" is marked as non-null but was passed a null value.");
            } else {
                app.search.DialogFragmentOrderPickerArgs search = new app.search.DialogFragmentOrderPickerArgs(searchOrder);
                return search;
            }
        }
    }

    @Override
    public boolean equals(Object o1) {
        if (this == o1) {
            return true;
        } else if (!(o1 instanceof app.search.DialogFragmentOrderPickerArgs)) {
            return false;
        } else {
            app.search.DialogFragmentOrderPickerArgs other = (app.search.DialogFragmentOrderPickerArgs) o1;
            // Compared by reference with ==, so two args are equal only when they hold the very
            // same SearchOrder object.
            return this.searchOrder == other.searchOrder;
        }
    }

    @Override
    public int hashCode() {
        return this.searchOrder.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DialogFragmentOrderPickerArgs(searchOrder=");
        builder.append(this.searchOrder);
        builder.append(')');
        return builder.toString();
    }
}
