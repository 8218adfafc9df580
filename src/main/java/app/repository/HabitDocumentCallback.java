/*
 * Adapts Firestore snapshot callbacks into values pushed onto a coroutine SendChannel, so that one
 * listener class serves several queries. The int kind, fixed at construction, picks the branch in
 * onEvent. Kind 0 maps habits into an AsyncState, 1 and 2 map lists of MiveVel and
 * RunningTimeTracking, 3 forwards a single tracking or null, 4 maps streaks, and any other value
 * maps one User document. Each branch converts documents with toObject, reports reads to Analytics
 * and passes its result to ListenerChannelsKt.trySendValue on the same channel.
 */
package app.repository;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.data.RunningTimeTracking;
import com.pritedor.time.tracker.data.Streak;
import com.pritedor.time.tracker.data.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.analytics.Analytics;
import app.result.AsyncState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.SendChannel;

public final class HabitDocumentCallback implements EventListener<Object> {
    /**
     * Any value outside 0 to 4 falls to the default branch, which casts the event value to
     * DocumentSnapshot rather than QuerySnapshot.
     */
    public final int kind;
    public final SendChannel channel;

    public HabitDocumentCallback(SendChannel channel, int kind) {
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

    // Without a kind the listener maps habits (kind 0), as ArchiveObserver uses it.
    public HabitDocumentCallback(SendChannel channel) {
        this(channel, 0);
    }

    /**
     * Firestore passes a QuerySnapshot or a DocumentSnapshot here, depending on the query that was
     * registered, so the kind must match that query or a cast fails with ClassCastException.
     */
    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        // The kind selects which collection this listener maps and forwards
        switch (this.kind) {
            case 0:
                SendChannel habitsChannel = this.channel;
                QuerySnapshot snapshotList = (QuerySnapshot) value;
                try {
                    // A null snapshot throws here, as does a document that maps to a null Habit;
                    // either is caught below and sent as an ErrorState instead of a success.
                    Intrinsics.checkNotNull(snapshotList);
                    Iterable documentList = snapshotList.getDocuments();
                    // collectionSizeOrDefault gives the document count as the initial capacity, or
                    // 10 when the iterable is not a Collection.
                    Collection<Habit> allHabits = new ArrayList(CollectionsKt.collectionSizeOrDefault(documentList, 10));
                    for (DocumentSnapshot document : (ArrayList<DocumentSnapshot>) documentList) {
                        Intrinsics.checkNotNullExpressionValue(document, "it");
                        Habit habit = (Habit) document.toObject(Habit.class);
                        Intrinsics.checkNotNull(habit);
                        allHabits.add(habit);
                    }
                    // The read count equals the number of habits mapped, so 5 documents record 5
                    // reads.
                    Analytics.INSTANCE.recordReads(allHabits.size());
                    // Wrapping the list in AsyncState lets the receiver tell a success apart from
                    // the ErrorState sent on failure.
                    ListenerChannelsKt.trySendValue(habitsChannel, new AsyncState.SuccessState<>(allHabits));
                    return;
                } catch (Exception e) {
                    ListenerChannelsKt.trySendValue(habitsChannel, new AsyncState.ErrorState<>(e));
                    return;
                }
            case 1:
                SendChannel logsChannel = this.channel;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                // Unlike kind 0, a null snapshot sends nothing here, and the list is sent as a
                // plain List without an AsyncState wrapper.
                if (snapshot != null) {
                    Iterable logDocuments = snapshot;
                    Collection<MiveVel> allLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(logDocuments, 10));
                    for (QueryDocumentSnapshot logDocument : snapshot) {
                        Object logObject = logDocument.toObject(MiveVel.class);
                        Intrinsics.checkNotNullExpressionValue(logObject, "toObject(T::class.java)");
                        MiveVel miveVel = (MiveVel) logObject;
                        allLogs.add(miveVel);
                    }
                    // Exactly one read is recorded for each event, whatever the number of logs
                    // mapped.
                    Analytics.INSTANCE.recordReads(1);
                    ListenerChannelsKt.trySendValue(logsChannel, (List) allLogs);
                    return;
                }
                return;
            case 2:
                SendChannel trackingsChannel = this.channel;
                QuerySnapshot trackingList = (QuerySnapshot) value;
                if (trackingList != null) {
                    Iterable trackingDocuments = trackingList;
                    Collection<RunningTimeTracking> allTrackings = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackingDocuments, 10));
                    for (QueryDocumentSnapshot trackingDocument : trackingList) {
                        Object trackingObject = trackingDocument.toObject(RunningTimeTracking.class);
                        Intrinsics.checkNotNullExpressionValue(trackingObject, "toObject(T::class.java)");
                        RunningTimeTracking tracking = (RunningTimeTracking) trackingObject;
                        // Reads are counted inside the loop, one for each tracking document, so an
                        // empty result records none.
                        Analytics.INSTANCE.recordReads(1);
                        allTrackings.add(tracking);
                    }
                    ListenerChannelsKt.trySendValue(trackingsChannel, (List) allTrackings);
                    return;
                }
                return;
            case 3:
                SendChannel trackingChannel = this.channel;
                QuerySnapshot trackingSnapshot = (QuerySnapshot) value;
                // Only the first document of the result is forwarded
                DocumentSnapshot firstDocument = trackingSnapshot != null ? (DocumentSnapshot) CollectionsKt.firstOrNull(trackingSnapshot.getDocuments()) : null;
                // Null is sent both for a null snapshot and for an empty result, so the receiver
                // sees that there is no tracking rather than getting no signal.
                if (firstDocument == null) {
                    ListenerChannelsKt.trySendValue(trackingChannel, null);
                } else {
                    Analytics.INSTANCE.recordReads(1);
                    ListenerChannelsKt.trySendValue(trackingChannel, firstDocument.toObject(RunningTimeTracking.class));
                }
                return;
            case 4:
                SendChannel streaksChannel = this.channel;
                QuerySnapshot streakSnapshot = (QuerySnapshot) value;
                if (streakSnapshot != null) {
                    Iterable streakDocuments = streakSnapshot.getDocuments();
                    Collection<Streak> allStreaks = new ArrayList(CollectionsKt.collectionSizeOrDefault(streakDocuments, 10));
                    for (DocumentSnapshot streakDocument : (ArrayList<DocumentSnapshot>) streakDocuments) {
                        Intrinsics.checkNotNullExpressionValue(streakDocument, "it");
                        Streak streak = (Streak) streakDocument.toObject(Streak.class);
                        Intrinsics.checkNotNull(streak);
                        allStreaks.add(streak);
                    }
                    // Records one read for each streak mapped.
                    Analytics.INSTANCE.recordReads(allStreaks.size());
                    ListenerChannelsKt.trySendValue(streaksChannel, (List) allStreaks);
                    return;
                }
                return;
            default:
                SendChannel userChannel = this.channel;
                DocumentSnapshot userSnapshot = (DocumentSnapshot) value;
                User user = userSnapshot != null ? (User) userSnapshot.toObject(User.class) : null;
                // With no user and no error, nothing is sent. With an error, the channel is closed
                // using that exception as its cause.
                if (user == null) {
                    if (error != null) {
                        userChannel.close(error);
                    }
                    return;
                }
                ListenerChannelsKt.trySendValue(userChannel, user);
                return;
        }
    }
}
