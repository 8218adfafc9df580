package app.chart2;

import com.pritedor.time.tracker.data.Note;

import j$.util.function.Predicate;
import journalitems.HabitListItem;
import runtime.Intrinsics;

public final class NoteEntryPredicate implements Predicate {
    public final int mode;
    public final Note note;

    @Override
    public final boolean test(Object object) {
        boolean matches = true;
        if (mode != 0) {
            HabitListItem item = (HabitListItem) object;
            if (item instanceof HabitListItem.NoteItem && Intrinsics.areEqual(((HabitListItem.NoteItem) item).note
                    .getId(),
                    note.getId())) {
                matches = true;
            } else {
                matches = false;
            }
        } else {
            HabitListItem item = (HabitListItem) object;
            if (item instanceof HabitListItem.NoteItem && Intrinsics.areEqual(((HabitListItem.NoteItem) item).note
                    .getId(),
                    note.getId())) {
                matches = true;
            } else {
                matches = false;
            }
        }
        return matches;
    }

    public NoteEntryPredicate(Note note, int mode) {
        super();
        this.mode = mode;
        this.note = note;
    }
}
