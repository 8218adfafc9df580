/*
 * Orders notes-and-logs list items by timestamp, newest first. compare turns each item into a time
 * in milliseconds: the note's date, the log's date, the day-change timestamp, or Long.MIN_VALUE
 * for the loading row. It then passes b's time to compareNullable before a's, which reverses the
 * natural order.
 */
package app.chart2;

import java.util.Comparator;

import habit.summary.NotesAndLogsListItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;

public final class DatedItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b is read first, so its time is stored in otherTime and becomes the first argument
        // below. An argument that is not a NotesAndLogsListItem fails this cast with
        // ClassCastException.
        NotesAndLogsListItem item = (NotesAndLogsListItem) b;
        Long time;
        if (item instanceof NotesAndLogsListItem.NoteItem) {
            time = Long.valueOf(((NotesAndLogsListItem.NoteItem) item).note.getDate().getTime());
        } else if (item instanceof NotesAndLogsListItem.LogItem) {
            time = Long.valueOf(((NotesAndLogsListItem.LogItem) item).log.getDate().getTime());
        } else if (item instanceof NotesAndLogsListItem.DayChangeItem) {
            time = Long.valueOf(((NotesAndLogsListItem.DayChangeItem) item).timestamp);
        } else if (Intrinsics.areEqual(item, NotesAndLogsListItem.LoadingItem.INSTANCE)) {
            // The loading row gets the smallest long. In this newest-first order it therefore
            // sorts after every dated item, at the end of the list.
            time = Long.valueOf(Long.MIN_VALUE);
        } else {
            // An item of any other subtype has no time to rank by, so it stops the sort with this
            // exception.
            throw new NoWhenBranchMatchedException();
        }

        Long otherTime = time;
        item = (NotesAndLogsListItem) a;
        if (item instanceof NotesAndLogsListItem.NoteItem) {
            time = Long.valueOf(((NotesAndLogsListItem.NoteItem) item).note.getDate().getTime());
        } else if (item instanceof NotesAndLogsListItem.LogItem) {
            time = Long.valueOf(((NotesAndLogsListItem.LogItem) item).log.getDate().getTime());
        } else if (item instanceof NotesAndLogsListItem.DayChangeItem) {
            time = Long.valueOf(((NotesAndLogsListItem.DayChangeItem) item).timestamp);
        } else if (Intrinsics.areEqual(item, NotesAndLogsListItem.LoadingItem.INSTANCE)) {
            time = Long.valueOf(Long.MIN_VALUE);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // newest items first
        return UtilsKt.compareNullable(otherTime, time);
    }

    public DatedItemComparator() {
        super();
    }
}
