/*
 * Navigation arguments for the idea list screen, carrying one required AlreNor value under the key
 * "alreNor". fromBundle builds an instance from a bundle and rejects a missing key or null value,
 * while equals and hashCode compare by that value alone.
 */
package app.ideas;

import android.os.Bundle;
import android.os.Parcelable;

import com.pritedor.time.tracker.data.AlreNor;

import java.io.Serializable;
import java.util.Objects;

import androidx.navigation.NavArgs;

public final class IdeaListFragmentArgs implements NavArgs {
    public final AlreNor category;

    public IdeaListFragmentArgs(AlreNor alreNor) {
        this.category = alreNor;
    }

    /**
     * "alreNor" is required: a missing key or null value throws IllegalArgumentException, and
     * a type neither Parcelable nor Serializable throws UnsupportedOperationException.
     */
    public static final IdeaListFragmentArgs fromBundle(Bundle bundle) {
        // Set before reading so the bundle can restore the AlreNor value with this class's
        // loader.
        bundle.setClassLoader(IdeaListFragmentArgs.class.getClassLoader());
        String string = "alreNor";
        boolean bl = bundle.containsKey(string);
        if (!bl) throw new IllegalArgumentException("Required argument \"alreNor\" is missing and does not have an android:defaultValue");
        // Tests the class, not the stored value, so every call gives the same outcome.
        boolean bl2 = Parcelable.class.isAssignableFrom(AlreNor.class);
        if (!bl2 && !Serializable.class.isAssignableFrom(AlreNor.class)) {
            throw new UnsupportedOperationException(AlreNor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The cast throws ClassCastException if the key holds a value of another type.
        AlreNor category = (AlreNor) bundle.get(string);
        if (category != null) {
            return new IdeaListFragmentArgs(category);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Argument \"alreNor\" is marked as non-null but was passed a null value.");
        throw illegalArgumentException;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IdeaListFragmentArgs)) {
            return false;
        }
        IdeaListFragmentArgs other = (IdeaListFragmentArgs) object;
        // Objects.equals tolerates a null category on either side.
        if (!Objects.equals(this.category, other.category)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Assumes a non-null category, which fromBundle guarantees.
        return this.category.hashCode();
    }

    @Override
    public String toString() {
        // Produces text such as FragmentIdeaListArgs(alreNor=X), X being the category's own
        // toString.
        StringBuilder stringBuilder = new StringBuilder("FragmentIdeaListArgs(alreNor=");
        stringBuilder.append(this.category);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
