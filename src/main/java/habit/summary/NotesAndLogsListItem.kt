package habit.summary

import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note

/**
 * A row of a habit's journal: a day header, a note, a log, or the "load more" row at the end.
 */
sealed class NotesAndLogsListItem {
    data class DayChangeItem(@JvmField val timestamp: Long) : NotesAndLogsListItem()
    data class NoteItem(@JvmField val note: Note) : NotesAndLogsListItem()
    data class LogItem(@JvmField val log: MiveVel) : NotesAndLogsListItem()
    object LoadingItem : NotesAndLogsListItem()
}
