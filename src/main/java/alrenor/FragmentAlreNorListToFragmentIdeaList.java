/*
 * Describes one navigation action from the category list to the idea list. getActionId names the
 * action and getArguments packs the chosen category into a Bundle for the destination. equals,
 * hashCode and toString use only the category.
 */
package alrenor;

import android.os.Bundle;
import android.os.Parcelable;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.AlreNor;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

import java.io.Serializable;


/**
 * Navigation to the idea list carrying one AlreNor under the key "alreNor"; the
 * destination must read the same key.
 */
public final class FragmentAlreNorListToFragmentIdeaList implements NavDirections {
    public final AlreNor alreNor;
    public final int actionId;
    public FragmentAlreNorListToFragmentIdeaList(AlreNor alreNor) {
        this.alreNor = alreNor;
        this.actionId = R.id.action_fragmentAlreNorList_to_fragmentIdeaList;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The check is on the class, not the instance, so every call takes the same branch.
        // Parcelable is tried first, so a type that implements both is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(AlreNor.class)) {
            result.putParcelable("alreNor", this.alreNor);
        } else if (Serializable.class.isAssignableFrom(AlreNor.class)) {
            result.putSerializable("alreNor", (Serializable) (Object) this.alreNor);
        } else {
            // This is reached only when AlreNor is neither Parcelable nor Serializable, and then
            // it happens on every getArguments call.
            throw new UnsupportedOperationException(AlreNor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    /**
     * Equality depends only on alreNor; actionId is the same for every instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FragmentAlreNorListToFragmentIdeaList)) {
            return false;
        } else {
            FragmentAlreNorListToFragmentIdeaList other = (FragmentAlreNorListToFragmentIdeaList)o;
            // Intrinsics.areEqual is null-safe, so two actions that both hold null are equal.
            if (!Intrinsics.areEqual(this.alreNor, other.alreNor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // alreNor must be non-null here, or this throws NullPointerException.
        return this.alreNor.hashCode();
    }

    @Override
    public String toString() {
        // Example: a category whose toString is X gives
        // ActionFragmentAlreNorListToFragmentIdeaList(alreNor=X).
        StringBuilder builder = new StringBuilder("ActionFragmentAlreNorListToFragmentIdeaList(alreNor=");
        builder.append(this.alreNor).append(')');
        return builder.toString();

    }
}
