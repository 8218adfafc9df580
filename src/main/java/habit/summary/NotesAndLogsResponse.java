/*
 * A value holder for one loaded batch of notes and logs: a map from Long keys to lists of mixed
 * element types, a date, and a flag for whether more items remain. The fields are final and set
 * once in the constructor, and equals, hashCode and toString use all three.
 */
package habit.summary;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class NotesAndLogsResponse {

    @NonNull
    public final HashMap<Long, List<Object>> notesAndLogs;

    @NonNull
    public final Date alreadyLoadedDate;

    /**
     * This flag lets the caller decide whether to request another batch.
     */
    public final boolean hasMoreItems;

    public NotesAndLogsResponse(@NonNull HashMap<Long, List<Object>> notesAndLogs, @NonNull Date alreadyLoadedDate, boolean hasMoreItems) {
        this.notesAndLogs = notesAndLogs;
        this.alreadyLoadedDate = alreadyLoadedDate;
        this.hasMoreItems = hasMoreItems;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotesAndLogsResponse)) return false;

        NotesAndLogsResponse that = (NotesAndLogsResponse)o;

        if (!Objects.equals(notesAndLogs, that.notesAndLogs)) return false;
        if (!Objects.equals(alreadyLoadedDate, that.alreadyLoadedDate)) return false;
        return hasMoreItems == that.hasMoreItems;
    }

    @Override
    public int hashCode() {
        // Both reference fields are non-null, so hashCode calls them directly without null checks.
        int result = notesAndLogs.hashCode();
        result = 31 * result + alreadyLoadedDate.hashCode();
        result = 31 * result + (hasMoreItems ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotesAndLogsResponse(notesAndLogs=" + notesAndLogs + ", alreadyLoadedDate=" + alreadyLoadedDate + ", hasMoreItems=" + hasMoreItems + ")";
    }
}
