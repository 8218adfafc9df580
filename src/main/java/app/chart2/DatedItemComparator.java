package app.chart2;

import java.util.Comparator;

import errors.UnmatchedBranchException;
import journalitems.HabitListItem;
import runtime.Intrinsics;
import app.util.UtilsKt;

public final class DatedItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        HabitListItem item = (HabitListItem) b;
        Long time;
        if (item instanceof HabitListItem.NoteItem) {
            time = Long.valueOf(((HabitListItem.NoteItem) item).note.getDate().getTime());
        } else if (item instanceof HabitListItem.MiveVelItem) {
            time = Long.valueOf(((HabitListItem.MiveVelItem) item).log.getDate().getTime());
        } else if (item instanceof HabitListItem.TimeHeaderItem) {
            time = Long.valueOf(((HabitListItem.TimeHeaderItem) item).time);
        } else if (Intrinsics.areEqual(item, HabitListItem.LoadingItem.INSTANCE)) {
            time = Long.valueOf(Long.MAX_VALUE);
        } else {
            throw new UnmatchedBranchException();
        }

        Long otherTime = time;
        item = (HabitListItem) a;
        if (item instanceof HabitListItem.NoteItem) {
            time = Long.valueOf(((HabitListItem.NoteItem) item).note.getDate().getTime());
        } else if (item instanceof HabitListItem.MiveVelItem) {
            time = Long.valueOf(((HabitListItem.MiveVelItem) item).log.getDate().getTime());
        } else if (item instanceof HabitListItem.TimeHeaderItem) {
            time = Long.valueOf(((HabitListItem.TimeHeaderItem) item).time);
        } else if (Intrinsics.areEqual(item, HabitListItem.LoadingItem.INSTANCE)) {
            time = Long.valueOf(Long.MAX_VALUE);
        } else {
            throw new UnmatchedBranchException();
        }

        // newest items first
        return UtilsKt.compareNullable(otherTime, time);
    }

    public DatedItemComparator() {
        super();
    }
}
