/*
 * Value class that pairs a Habit with a Status; equality and hashing use both fields.
 */
package ui.mediator;

import java.util.Objects;

import com.pritedor.time.tracker.data.Habit;

public final class MediatorHabit {

    public final Habit habit;
    public final Status status;

    public MediatorHabit(
            Habit habit,
            Status status
    ) {
        this.habit = habit;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediatorHabit)) {
            return false;
        }

        MediatorHabit other = (MediatorHabit) o;

        if (!Objects.equals(this.habit, other.habit)) {
            return false;
        }
        // Enum constants are singletons, so == is enough here, while habit goes through the
        // null-tolerant Objects.equals.
        return this.status == other.status;
    }

    @Override
    public int hashCode() {
        // Needs a non-null habit and status, because either being null throws NullPointerException
        // here.
        return (this.habit.hashCode() * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "MediatorHabit(habit=" + this.habit + ", status=" + this.status + ')';
    }

    public enum Status {
        None,
        Solved,
        FailedToSolve,
        ;
    }
}
