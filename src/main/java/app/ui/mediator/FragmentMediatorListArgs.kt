/*
 * Rebuilds navigation arguments holding an array of habits from a Bundle, and compares instances
 * by array contents rather than by array identity.
 */
package app.ui.mediator

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pritedor.time.tracker.data.Habit

data class FragmentMediatorListArgs(val habits: Array<Habit>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentMediatorListArgs {
            // The class loader lets the framework unparcel the Habit objects stored in the bundle.
            bundle.setClassLoader(FragmentMediatorListArgs::class.java.classLoader)
            val __habits: Array<Habit>?
            if (bundle.containsKey("habits")) {
                val habits = bundle.getParcelableArray("habits")
                requireNotNull(habits) { "Argument \"habits\" is marked as non-null but was passed a null value." }
                // getParcelableArray returns Parcelable elements, so each one is cast to Habit,
                // and a wrong type throws ClassCastException.
                __habits = habits.map { it as Habit }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"habits\" is missing and does not have an android:defaultValue")
            }
            return FragmentMediatorListArgs(__habits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentMediatorListArgs) return false
        // Arrays compare by identity by default, so contentEquals makes args with equal habits in
        // the same order equal, and hashCode agrees with it.
        return habits.contentEquals(other.habits)
    }

    override fun hashCode(): Int {
        return habits.contentHashCode()
    }
}
