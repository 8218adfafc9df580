/*
 * Keeps a map of per-habit loaders in step with a Firestore habit query, and asks HabitRepository
 * to emit the loaded list after each snapshot. A first pass walks the documents in order and
 * records each unarchived habit's position in indexMap. For a new habit it creates a
 * HabitLoadingState; for one already loaded it launches a HabitDayUpdater. A second pass removes
 * and cancels the loaders whose habit is gone or archived. The loader map, index map, lock and
 * producer scope are shared with the HabitRefreshTask given to each new loader.
 */
package app.repository;

import android.content.Context;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.pritedor.time.tracker.data.Habit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.analytics.Analytics;
import app.tracking.state.HabitLoadingState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.sync.Mutex;

public final class HabitSnapshotListener implements EventListener<QuerySnapshot> {
    public final Date startDate;
    public final Context context;
    public final HashMap indexMap;
    public final ProducerScope sink;
    public final HashMap loaderMap;
    public final Mutex lock;

    public HabitSnapshotListener(HashMap loaderMap, ProducerScope sink, HashMap indexMap, Context context, Date date, Mutex lock) {
        this.loaderMap = loaderMap;
        this.sink = sink;
        this.indexMap = indexMap;
        this.context = context;
        this.startDate = date;
        this.lock = lock;
    }

    @Override
    public final void onEvent(QuerySnapshot p0, FirebaseFirestoreException p1) {
        HashMap localMap = this.loaderMap;
        ProducerScope sink = this.sink;
        HashMap indexMap = this.indexMap;
        Context context = this.context;
        Date startDate = this.startDate;
        Mutex lock = this.lock;
        // A query error closes the producer with that exception, and this snapshot emits nothing.
        if (p1 != null) {
            sink.close(p1);
            return;
        }
        QuerySnapshot habitDataList = p0;
        if (habitDataList != null) {
            // i counts every document, archived ones included, so stored positions can have gaps:
            // documents A, B (archived) and C give A=0 and C=2.
            int i = 0;
            for (Object obj : (ArrayList) habitDataList.getDocuments()) {
                int index = i + 1;
                // Guards against the int counter wrapping around to a negative value.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                // Each document records one read, whether or not its habit is archived.
                Analytics.INSTANCE.recordReads(1);
                Intrinsics.checkNotNullExpressionValue(documentSnapshot, "documentSnapshot");
                Object habitObject = documentSnapshot.toObject(Habit.class);
                Intrinsics.checkNotNull(habitObject);
                Habit habitSummary = (Habit) habitObject;
                if (habitSummary.getArchivedAt() == null) {
                    indexMap.put(habitSummary.getId(), Integer.valueOf(i));
                    // A habit without a loader gets a new HabitLoadingState. One that already has
                    // a loader is updated in a coroutine on the producer scope instead of being
                    // rebuilt.
                    if (localMap.get(habitSummary.getId()) == null) {
                        HabitLoadingState loadingState = new HabitLoadingState(context, sink, habitSummary, startDate, new HabitRefreshTask(sink, lock, localMap, indexMap));
                        localMap.put(habitSummary.getId(), loadingState);
                    } else {
                        HabitDayUpdater updater = new HabitDayUpdater(lock, localMap, habitSummary, context);
                        BuildersKt.launch(sink, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> updater.update(continuation));
                    }
                }
                i = index;
            }
            boolean didDelete = false;
            // Drop loaders whose habit no longer appears unarchived in the snapshot
            Iterator it = new ArrayList(localMap.keySet()).iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                ArrayList<DocumentSnapshot> documents = (ArrayList) habitDataList.getDocuments();
                boolean missing = true;
                for (DocumentSnapshot document : documents) {
                    if (Intrinsics.areEqual(key, document.getId())) {
                        // A key whose document is found is kept only if that habit is still
                        // unarchived. A key with no matching document id leaves missing set to
                        // true.
                        missing = document.toObject(Habit.class).getArchivedAt() != null;
                        break;
                    }
                }
                if (missing) {
                    indexMap.remove(key);
                    HabitLoadingState removedState = (HabitLoadingState) localMap.remove(key);
                    if (removedState != null) {
                        // Both the loader's scope and its job are cancelled, so no work for the
                        // removed habit continues.
                        CoroutineScopeKt.cancel(removedState.getScope(), null);
                        Job job = removedState.getJob();
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    didDelete = true;
                }
            }
            // didDelete tells the repository whether this snapshot removed any loader.
            HabitRepository.INSTANCE.emitLoadedHabits(sink, localMap, indexMap, didDelete);
        }
    }
}
