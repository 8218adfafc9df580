package app.repository;

import com.google.firebase.firestore.b_2;
import com.google.firebase.firestore.d_2;
import com.google.firebase.firestore.h_2;
import com.google.firebase.firestore.i_2;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.data.RunningTimeTracking;
import com.pritedor.time.tracker.data.Streak;
import com.pritedor.time.tracker.data.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import analytics.Analytics;
import app.result.AsyncState;
import rf.v_2;

/**
 * Snapshot listener whose mapping depends on kind: 0 sends habits wrapped in AsyncState, 1 sends
 * logs, 2 sends running trackings, 3 sends the first tracking or null, 4 sends streaks, and any
 * other kind sends one user document.
 */
public final class HabitDocumentCallback implements a9.f_2 {
    public final int kind;
    public final rf.p_2 channel;

    /**
     * Both branches store the same channel, so only kind decides how later results are mapped.
     */
    public HabitDocumentCallback(rf.p_2 channel, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.channel = channel;
                break;
            default:
                this.channel = channel;
                break;
        }
    }

    @Override
    public final void a(Object value, d_2 error) {
        // The kind selects which collection this listener maps and forwards
        switch (this.kind) {
            case 0:
                v_2 habitsChannel = this.channel;
                i_2 snapshotList = (i_2) value;
                // Any exception while reading or mapping a habit document is sent as an ErrorState
                // instead of being thrown out of the listener.
                try {
                    d3.b_2.h(snapshotList);
                    Iterable documentList = snapshotList.g();
                    Collection<Habit> allHabits = new ArrayList(ze.h_2.v(documentList, 10));
                    for (b_2 document : (ArrayList<b_2>) documentList) {
                        d3.b_2.j(document, "it");
                        Habit habit = (Habit) document.b(Habit.class);
                        d3.b_2.h(habit);
                        allHabits.add(habit);
                    }
                    // Reads are counted once per habit and only after every document mapped, so a
                    // failed pass counts none.
                    Analytics.INSTANCE.recordReads(allHabits.size());
                    habitsChannel.p(new AsyncState.SuccessState<>(allHabits));
                    return;
                } catch (Exception e) {
                    habitsChannel.p(new AsyncState.ErrorState<>(e));
                    return;
                }
            case 1:
                v_2 logsChannel = this.channel;
                i_2 snapshot = (i_2) value;
                // A null snapshot sends nothing on the channel.
                if (snapshot != null) {
                    Iterable logDocuments = snapshot;
                    Collection<MiveVel> allLogs = new ArrayList(ze.h_2.v(logDocuments, 10));
                    for (h_2 logDocument : snapshot) {
                        Object logObject = logDocument.b(MiveVel.class);
                        d3.b_2.g(logObject, "toObject(T::class.java)");
                        MiveVel miveVel = (MiveVel) logObject;
                        allLogs.add(miveVel);
                    }
                    // The whole log result counts as one read, however many documents it held.
                    Analytics.INSTANCE.recordReads(1);
                    logsChannel.p((List) allLogs);
                    return;
                }
                return;
            case 2:
                v_2 trackingsChannel = this.channel;
                i_2 trackingList = (i_2) value;
                if (trackingList != null) {
                    Iterable trackingDocuments = trackingList;
                    Collection<RunningTimeTracking> allTrackings = new ArrayList(ze.h_2.v(trackingDocuments, 10));
                    for (h_2 trackingDocument : trackingList) {
                        Object trackingObject = trackingDocument.b(RunningTimeTracking.class);
                        d3.b_2.g(trackingObject, "toObject(T::class.java)");
                        RunningTimeTracking tracking = (RunningTimeTracking) trackingObject;
                        // Each tracking counts as one read, recorded as it is mapped.
                        Analytics.INSTANCE.recordReads(1);
                        allTrackings.add(tracking);
                    }
                    trackingsChannel.p((List) allTrackings);
                    return;
                }
                return;
            case 3:
                v_2 trackingChannel = this.channel;
                i_2 trackingSnapshot = (i_2) value;
                // Only the first document of the result is forwarded
                b_2 firstDocument = trackingSnapshot != null ? ze.l_2.F(trackingSnapshot.g()) : null;
                // A null or empty result sends null so the receiver can tell that no tracking
                // exists.
                if (firstDocument == null) {
                    trackingChannel.p(null);
                } else {
                    Analytics.INSTANCE.recordReads(1);
                    trackingChannel.p(firstDocument.b(RunningTimeTracking.class));
                }
                return;
            case 4:
                v_2 streaksChannel = this.channel;
                i_2 streakSnapshot = (i_2) value;
                if (streakSnapshot != null) {
                    Iterable streakDocuments = streakSnapshot.g();
                    Collection<Streak> allStreaks = new ArrayList(ze.h_2.v(streakDocuments, 10));
                    for (b_2 streakDocument : (ArrayList<b_2>) streakDocuments) {
                        d3.b_2.j(streakDocument, "it");
                        Streak streak = (Streak) streakDocument.b(Streak.class);
                        d3.b_2.h(streak);
                        allStreaks.add(streak);
                    }
                    // Streak reads are counted once per mapped streak.
                    Analytics.INSTANCE.recordReads(allStreaks.size());
                    streaksChannel.p((List) allStreaks);
                    return;
                }
                return;
            default:
                // This branch records no reads.
                v_2 userChannel = this.channel;
                b_2 userSnapshot = (b_2) value;
                User user = userSnapshot != null ? (User) userSnapshot.b(User.class) : null;
                d3.b_2.h(user);
                userChannel.p(user);
                return;
        }
    }
}
