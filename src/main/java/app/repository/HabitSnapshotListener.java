package app.repository;

import android.content.Context;

import com.google.firebase.firestore.b_2;
import com.google.firebase.firestore.d_2;
import com.google.firebase.firestore.i_2;
import com.pritedor.time.tracker.data.Habit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import analytics.Analytics;
import app.tracking.state.HabitLoadingState;
import w5.x3_2;

/**
 * Keeps loaderMap in step with the habits snapshot: one HabitLoadingState per unarchived habit. It
 * also records each habit's snapshot position in indexMap for ordering.
 */
public final class HabitSnapshotListener implements a9.f_2 {
    public final Date startDate;
    public final Context context;
    public final HashMap indexMap;
    public final rf.p_2 sink;
    public final HashMap loaderMap;
    public final wf.b_2 lock;

    public HabitSnapshotListener(HashMap loaderMap, rf.p_2 sink, HashMap indexMap, Context context, Date date, wf.b_2 lock) {
        this.loaderMap = loaderMap;
        this.sink = sink;
        this.indexMap = indexMap;
        this.context = context;
        this.startDate = date;
        this.lock = lock;
    }

    @Override
    public final void a(Object p0, d_2 p1) {
        HashMap localMap = this.loaderMap;
        rf.p_2 sink = this.sink;
        HashMap indexMap = this.indexMap;
        Context context = this.context;
        Date startDate = this.startDate;
        wf.b_2 lock = this.lock;
        i_2 habitDataList = (i_2) p0;
        if (habitDataList != null) {
            int i = 0;
            for (Object obj : (ArrayList) habitDataList.g()) {
                // The position counts archived habits too, so stored positions can have gaps. For
                // example, A, archived B and C give A=0 and C=2. Only relative order matters.
                int index = i + 1;
                if (i < 0) {
                    s7.d_2.t();
                }
                b_2 documentSnapshot = (b_2) obj;
                Analytics.INSTANCE.recordReads(1);
                d3.b_2.j(documentSnapshot, "documentSnapshot");
                Object habitObject = documentSnapshot.b(Habit.class);
                d3.b_2.h(habitObject);
                Habit habitSummary = (Habit) habitObject;
                if (habitSummary.getArchivedAt() == null) {
                    indexMap.put(habitSummary.getId(), Integer.valueOf(i));
                    // A new habit gets a fresh loader. A known one keeps its loader and is handed
                    // to a HabitDayUpdater instead.
                    if (localMap.get(habitSummary.getId()) == null) {
                        HabitLoadingState loadingState = new HabitLoadingState(context, sink, habitSummary, startDate, new HabitRefreshTask(sink, lock, localMap, indexMap));
                        localMap.put(habitSummary.getId(), loadingState);
                    } else {
                        x3_2.i(sink, null, 0, new HabitDayUpdater(lock, localMap, habitSummary, context, null), 3, null);
                    }
                }
                i = index;
            }
            boolean didDelete = false;
            // Drop loaders whose habit no longer appears in the snapshot
            Iterator it = new ArrayList(localMap.keySet()).iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                ArrayList<b_2> documents = (ArrayList) habitDataList.g();
                boolean missing = true;
                for (b_2 document : documents) {
                    if (d3.b_2.f(key, document.b.k())) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    // The index entry goes together with the loader, so both maps keep the same
                    // set of keys.
                    indexMap.remove(key);
                    HabitLoadingState removedState = (HabitLoadingState) localMap.remove(key);
                    if (removedState != null) {
                        be.q_2.e((pf.b0_2) removedState.scope, null, 1);
                        pf.b1_2 job = removedState.job;
                        if (job != null) {
                            job.d(null);
                        }
                    }
                    didDelete = true;
                }
            }
            // didDelete tells the emitter whether this pass dropped any loader.
            HabitRepository.emitLoadedHabits(HabitRepository.INSTANCE, sink, localMap, indexMap, didDelete);
        }
    }
}
