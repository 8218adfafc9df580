/*
 * Click callback bound to one note of JournalAdapter. It plays haptic feedback on the clicked
 * view, then passes that note to the adapter's listener, which RenreTixFragment implements with a
 * navigation call.
 */
package renretix;

import android.view.View;

import com.pritedor.time.tracker.data.Note;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


public final class NoteClickHandler extends Lambda implements Function1 {
    public final JournalAdapter adapter;
    public final Note note;

    public NoteClickHandler(JournalAdapter journalAdapter, Note note) {
        super(1);
        adapter = journalAdapter;
        this.note = note;
    }

    @Override
    public Object invoke(Object view) {
        View view2 = (View) view;
        view2.performHapticFeedback(3);
        adapter.listener.onNoteClick(note);
        return Unit.INSTANCE;
    }
}
