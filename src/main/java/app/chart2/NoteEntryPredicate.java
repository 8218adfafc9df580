/*
 * Tests whether a list item is a NoteItem whose note has the same id as the given note, in the
 * form a java.util.function.Predicate expects.
 */
package app.chart2;

import com.pritedor.time.tracker.data.Note;

import habit.summary.NotesAndLogsListItem;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEntryPredicate implements Predicate {
    public final int mode;
    public final Note note;

    @Override
    public final boolean test(Object object) {
        boolean matches = true;
        // Both values of mode run the same test: only a NoteItem whose note id equals note's id
        // returns true. Log, day-change and loading items never match.
        if (mode != 0) {
            NotesAndLogsListItem item = (NotesAndLogsListItem) object;
            if (item instanceof NotesAndLogsListItem.NoteItem && Intrinsics.areEqual(((NotesAndLogsListItem.NoteItem) item).note
                    .getId(),
                    note.getId())) {
                matches = true;
            } else {
                matches = false;
            }
        } else {
            NotesAndLogsListItem item = (NotesAndLogsListItem) object;
            // Ids are compared with Intrinsics.areEqual, which treats two null ids as equal.
            if (item instanceof NotesAndLogsListItem.NoteItem && Intrinsics.areEqual(((NotesAndLogsListItem.NoteItem) item).note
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
