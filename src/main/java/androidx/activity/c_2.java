/*
 * Packs about twenty unrelated deferred actions into one Runnable class. Each constructor stores a
 * fixed kind code in w and its argument in x. run() switches on w, casts x back to the
 * constructor's type, and performs that action inline, so code and target type must always match.
 * The actions range from recreating an activity, running storage jobs and migrations, stream and
 * connectivity state changes, and rethrowing errors, to UI follow-ups on fragments, view holders
 * and the main activity. Fields are final, so an instance always repeats the same action each time
 * it runs.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import c9.v_2;

import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import app.core.PickerLayout;

import app.habit.list.CompactAttachListener;
import app.habit.list.CompactHabitViewHolder;
import app.habit.list.RegularAttachListener;
import app.habit.list.RegularHabitViewHolder;

import app.target.f0_2;
import app.target.g0_2;
import app.target.n0_2;
import app.target.o0_2;
import app.target.o_2;
import app.target.p0_2;
import app.target.s0_2;
import app.target.z_2;

import i4.DialogFragmentSynoVexBinding;

import app.account.AccountFragment;
import app.account.AccountFragment$setupObservers$1;
import app.account.BaseNavHostFragment;

import ads.internal.DialogPickerBinding;

import j9.t_2;
import j9.w_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import k0.b0_2;
import k0.i0_2;

import k9.m_2;
import k9.s_2;

import app.chart2.HabitDetailsPageCallback;

import x3.l_2;

import renretix.RenreTixFragment;

import app.melvibex.MelviBexFragment;

// Runs one of several small tasks; w selects which one and x holds its target.
public final class c_2 implements Runnable {
    /**
     * Kind code. The twenty constructors set the values 0 to 20 except 12, and each value picks
     * one branch in run().
     */
    public final int w;
    /**
     * Target of the action. run() casts it to the type the matching constructor accepted.
     */
    public final Object x;

    public c_2(Activity activity) {
        w = 3;
        x = activity;
    }

    public c_2(ComponentActivity activity) {
        w = 0;
        x = activity;
    }

    public c_2(f_2 reporter) {
        w = 1;
        x = reporter;
    }

    public c_2(Toolbar toolbar) {
        w = 2;
        x = toolbar;
    }

    public c_2(FragmentHabitDetails fragment) {
        w = 15;
        x = fragment;
    }

    /**
     * Code 20 has no case label of its own and is handled by the default branch of run().
     */
    public c_2(ActivityMain activity) {
        w = 20;
        x = activity;
    }

    public c_2(CompactHabitViewHolder holder) {
        w = 18;
        x = holder;
    }

    public c_2(RegularHabitViewHolder holder) {
        w = 19;
        x = holder;
    }

    public c_2(f9.e_2.a_2 task) {
        w = 5;
        x = task;
    }

    public c_2(o_2.a_2 task) {
        w = 6;
        x = task;
    }

    public c_2(o0_2 migration) {
        w = 7;
        x = migration;
    }

    public c_2(AccountFragment fragment) {
        w = 14;
        x = fragment;
    }

    public c_2(j9.b_2.c_2 callback) {
        w = 8;
        x = callback;
    }

    public c_2(t_2 tracker) {
        w = 9;
        x = tracker;
    }

    /**
     * For code 10, run() never returns normally; it always rethrows a wrapper around this
     * throwable.
     */
    public c_2(Throwable error) {
        w = 10;
        x = error;
    }

    public c_2(k9.a_2.b_2 job) {
        w = 11;
        x = job;
    }

    public c_2(n9.b_2 installations) {
        w = 13;
        x = installations;
    }

    public c_2(l_2 router) {
        w = 4;
        x = router;
    }

    public c_2(RenreTixFragment fragment) {
        w = 16;
        x = fragment;
    }

    public c_2(MelviBexFragment fragment) {
        w = 17;
        x = fragment;
    }

    @Override
    public final void run() {
        int kind = this.w;
        // Only case 3 uses this flag. It starts true, any failed or skipped step of the reflective
        // relaunch sets it false, and false triggers the plain recreate() fallback.
        boolean success = true;
        Object target = this.x;
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 1:
                f_2.b((f_2) target);
                return;
            case 2:
                ((Toolbar) target).p();
                return;
            case 3:
                Activity activity = (Activity) target;
                int recreatorFlag = z.a_2.b;
                // Finishing activities are left alone entirely; no recreate happens for them.
                if (!activity.isFinishing()) {
                    Class<?> recreatorClass = z.f_2.a;
                    // Before API 28, relaunch through reflection; otherwise, or on failure, call recreate().
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if ((!z.f_2.a() || z.f_2.f != null) && (z.f_2.e != null || z.f_2.d != null)) {
                        try {
                            // Two fields are read reflectively from the activity. If either comes
                            // back null, success becomes false and the fallback runs.
                            Object token = z.f_2.c.get(activity);
                            if (token != null) {
                                Object owner = z.f_2.b.get(activity);
                                if (owner != null) {
                                    Application application = activity.getApplication();
                                    // The lifecycle callbacks are registered, and z.c_2 is posted
                                    // to handler g, before the relaunch is started.
                                    z.f_2.a_2 callbacks = new z.f_2.a_2(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    z.f_2.g.post(new z.c_2(callbacks, token));
                                    try {
                                        if (z.f_2.a()) {
                                            // Invokes the reflected method on the owner object
                                            // with the token and fixed placeholder arguments.
                                            z.f_2.f.invoke(owner, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        // On failure, z.d_2 is still posted for the same
                                        // application and callbacks before rethrowing. The outer
                                        // catch then sets success to false, so recreate() still
                                        // runs.
                                        z.f_2.g.post(new z.d_2(application, callbacks));
                                        throw th;
                                    }
                                    // The same z.d_2 post happens after a successful call, so on
                                    // both exits the callbacks are handed to z.d_2 along with the
                                    // application.
                                    z.f_2.g.post(new z.d_2(application, callbacks));
                                } else {
                                    success = false;
                                }
                            } else {
                                success = false;
                            }
                        } catch (Throwable reflectionError) {
                            success = false;
                        }
                    } else {
                        success = false;
                    }
                    if (!success) {
                        activity.recreate();
                    }
                }
                return;
            case 4:
                l_2 router = (l_2) target;
                router.d.h(new n0.b_2(router));
                return;
            case 5:
                f9.e_2.a_2 task = (f9.e_2.a_2) target;
                f9.e_2 indexBackfiller = task.this$0;
                // Both checks run before the backfill. Their messages name the setter that must
                // have been called first, c and d being the fields set by them.
                e.d_2.f(indexBackfiller.c != null, "setLocalDocumentsView() not called");
                e.d_2.f(indexBackfiller.d != null, "setIndexManager() not called");
                // The backfill runs through b.j under the label "Backfill Indexes", and the
                // Integer it returns is logged as the document count at level 1.
                m_2.a(1, "IndexBackfiller", "Documents written: %s", ((Integer) indexBackfiller.b.j("Backfill Indexes", new n0.b_2(indexBackfiller))).intValue());
                // The flag on the task is set before task.a() is called, so a() sees the completed
                // state.
                task.a = true;
                task.a();
                return;
            case 6:
                o_2.a_2 task2 = (o_2.a_2) target;
                f9.k_2 localStore = task2.b;
                o_2 collector = task2.this$0;
                // Collection runs through localStore.a.j under the label "Collect garbage". The
                // result is cast to o_2.c_2, and then the task flag c is set before task2.a().
                o_2.c_2 result = (o_2.c_2) localStore.a.j("Collect garbage", new x3.h_2(localStore, collector));
                task2.c = true;
                task2.a();
                return;
            case 7:
                o0_2 migration = (o0_2) target;
                migration.getClass();
                // Step one gathers each distinct uid from mutation_queues into a set, through g0_2
                // reading one cursor row at a time.
                HashSet<String> uids = new HashSet<>();
                g0_2 uidCollector = new g0_2(uids);
                Cursor rawQuery = migration.w.i.rawQuery("SELECT DISTINCT uid FROM mutation_queues", null);
                try {
                    while (rawQuery.moveToNext()) {
                        uidCollector.a(rawQuery);
                    }
                } catch (Throwable th2) {
                    if (rawQuery != null) {
                        try {
                            rawQuery.close();
                        } catch (Throwable closeError) {
                            th2.addSuppressed(closeError);
                        }
                    }
                    throw th2;
                }
                // Normal-path close; exactly one of the two close calls runs.
                rawQuery.close();
                s0_2 documents = migration.w.f;
                // For each uid, this builds that user's mutation queue, collects the keys touched
                // by all its batches, and recomputes those documents through f9.h_2.i with the
                // user's overlay store and index manager.
                for (String uid : uids) {
                    b9.g_2 queueUser = new b9.g_2(uid);
                    p0_2 persistence = migration.w;
                    f9.f_2 indexManager = persistence.c(queueUser);
                    n0_2 queue = new n0_2(persistence, persistence.c, queueUser, indexManager);
                    Set<g9.j_2> keys = new HashSet<>();
                    for (h9.g_2 batch : (ArrayList<h9.g_2>) (ArrayList) queue.h()) {
                        keys.addAll(batch.b());
                    }
                    p0_2 persistence2 = migration.w;
                    f0_2 overlays = new f0_2(persistence2, persistence2.c, queueUser);
                    new f9.h_2(documents, queue, overlays, migration.w.c(queueUser)).i(documents.f(keys));
                }
                p0_2 persistence3 = migration.w;
                int migrationsFlag = z_2.a;
                // The BUILD_OVERLAYS row is deleted only after every uid is processed. An
                // exception in the loop leaves the row in place.
                persistence3.i.execSQL("DELETE FROM data_migrations WHERE migration_name = ?", new Object[]{"BUILD_OVERLAYS"});
                return;
            case 8:
                j9.b_2.c_2 callback = (j9.b_2.c_2) target;
                // Logs at level 1 with the stream class's simple name and its identity hash
                // printed in hex by %x.
                m_2.a(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream is open", Integer.valueOf(System.identityHashCode(callback.this$0)));
                j9.b_2 stream = callback.this$0;
                // Marks the stream Open and calls m.b() before anything else.
                stream.i = w_2.Open;
                stream.m.b();
                // A new scheduled entry is created through f.b with h, the static q and a j9.a_2
                // callback only when a is null, so an existing one is never replaced.
                if (stream.a == null) {
                    stream.a = stream.f.b(stream.h, j9.b_2.q, new j9.a_2(stream, 1));
                    return;
                }
                return;
            case 9:
                t_2 tracker = (t_2) target;
                // Clears c first, then asserts that state a is still UNKNOWN with e.d_2.f.
                tracker.c = null;
                e.d_2.f(tracker.a == v_2.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                // Reports a fixed 10-second wait in the message, then switches the tracker to
                // OFFLINE.
                tracker.a(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", Integer.valueOf((int) 10)));
                tracker.b(v_2.OFFLINE);
                return;
            case 10:
                Throwable error = (Throwable) target;
                // An OutOfMemoryError is rethrown as a new OutOfMemoryError with the original as
                // its cause. Any other throwable is wrapped in a RuntimeException.
                if (error instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (24.1.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(error);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (24.1.2).", error);
            case 11:
                k9.a_2.b_2 job = (k9.a_2.b_2) target;
                // this$0.d() always runs. job.b() and job.a.run() run only when field b is
                // non-null.
                job.this$0.d();
                if (job.b != null) {
                    job.b();
                    job.a.run();
                }
                return;
            case 12:
                RuntimeException runtimeException = (RuntimeException) target;
                a6.a_2<Void, Void> continuation = s_2.a;
                // Rethrows the stored exception unchanged.
                throw runtimeException;
            case 13:
                n9.b_2 installations = (n9.b_2) target;
                Object lock = n9.b_2.m;
                installations.getClass();
                p9.d_2 entry;
                // Holds the static monitor m for the whole block, plus a process lock named
                // generatefid.lock. That process lock is released in finally whenever it was
                // obtained.
                synchronized (n9.b_2.m) {
                    x7.e_2 app = installations.a;
                    app.a();
                    j1.e_2 processLock = j1.e_2.b(app.a, "generatefid.lock");
                    try {
                        entry = installations.c.c();
                        // When entry.i() is true, a new id is generated by g and copied into a
                        // builder with status UNREGISTERED. The rebuilt entry is then saved
                        // through store.b and becomes the one used below.
                        if (entry.i()) {
                            String fid = installations.g(entry);
                            p9.c_2 store = installations.c;
                            p9.a_2.b_2 builder = (p9.a_2.b_2) entry.j();
                            builder.a = fid;
                            builder.b(p9.c_2.a_2.UNREGISTERED);
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.l();
                        }
                    }
                }
                // Runs after both locks are released: j is applied to the final entry, then n9.a_2
                // with false is queued on executor i.
                installations.j(entry);
                installations.i.execute(new n9.a_2(installations, false));
                return;
            case 14:
                AccountFragment accountFragment = (AccountFragment) target;
                int accountFlag = AccountFragment.DEFAULT_FLAG;
                d3.b_2.k(accountFragment, "this$0");
                // Takes the current user from the view model through ze.l_2.J. If it is null,
                // AccountFragment$setupObservers$1 is launched on the view lifecycle owner's
                // scope; otherwise the account icon is updated at once.
                User user = ze.l_2.J(accountFragment.getViewModel3().user.c());
                if (user == null) {
                    u_2 lifecycleOwner = accountFragment.Q();
                    d3.b_2.j(lifecycleOwner, "viewLifecycleOwner");
                    e.d_2.d(lifecycleOwner).i(new AccountFragment$setupObservers$1(accountFragment, null));
                    return;
                }
                accountFragment.updateAccountIcon(user);
                return;
            case 15:
                FragmentHabitDetails detailsFragment = (FragmentHabitDetails) target;
                int detailsFlag = FragmentHabitDetails.DEFAULT_FLAG;
                d3.b_2.k(detailsFragment, "this$0");
                PickerLayout detailsBinding = detailsFragment.binding;
                d3.b_2.h(detailsBinding);
                ((ViewPager2) detailsBinding.content).setCurrentItem(((ViewModelHabitDetails) detailsFragment.viewModel.getValue()).selectedPage);
                detailsFragment.updateZalbeRen();
                detailsFragment.dispatchCurrentFragment();
                PickerLayout detailsBinding2 = detailsFragment.binding;
                d3.b_2.h(detailsBinding2);
                ViewPager2 viewPager = (ViewPager2) detailsBinding2.content;
                HabitDetailsPageCallback pageCallback = new HabitDetailsPageCallback(detailsFragment);
                // The callback is appended directly to the pager's internal callback list y.a.
                viewPager.y.a.add(pageCallback);
                return;
            case 16:
                RenreTixFragment journalFragment = (RenreTixFragment) target;
                d3.b_2.k(journalFragment, "this$0");
                PickerLayout journalBinding = journalFragment.binding;
                d3.b_2.h(journalBinding);
                RecyclerView recycler = (RecyclerView) journalBinding.content;
                d3.b_2.j(recycler, "layout.recycler");
                // Delegates to loadMoreIfAtEnd with the recycler from the binding's content.
                RenreTixFragment.loadMoreIfAtEnd(journalFragment, recycler);
                return;
            case 17:
                MelviBexFragment statsFragment = (MelviBexFragment) target;
                int statsFlag = MelviBexFragment.defaultIndex;
                d3.b_2.k(statsFragment, "this$0");
                DialogFragmentSynoVexBinding statsBinding = statsFragment.binding;
                d3.b_2.h(statsBinding);
                float markerY = ((View) ((DialogPickerBinding) statsBinding.content).marker).getY();
                DialogFragmentSynoVexBinding statsBinding2 = statsFragment.binding;
                d3.b_2.h(statsBinding2);
                float height = ((RecyclerView) ((DialogPickerBinding) statsBinding2.content).recycler).getHeight();
                // barScale is the marker's y over the recycler's height. For example, y 300 and
                // height 1200 give 0.25. A height of 0 gives infinity or NaN, because this is
                // float division.
                statsFragment.barScale = markerY / height;
                return;
            case 18:
                CompactHabitViewHolder compactHolder = (CompactHabitViewHolder) target;
                int compactFlag = CompactHabitViewHolder.DEFAULT_FLAG;
                d3.b_2.k(compactHolder, "this$0");
                View itemView = compactHolder.a;
                d3.b_2.j(itemView, "itemView");
                WeakHashMap<View, i0_2> weakHashMap = b0_2.a;
                // When b0_2.g_2.b(itemView) is true, an attach-state listener is added and the
                // timer is left alone. Otherwise the holder's timer is cancelled if it exists.
                if (b0_2.g_2.b(itemView)) {
                    itemView.addOnAttachStateChangeListener(new CompactAttachListener(itemView, compactHolder));
                    return;
                }
                Timer timer = compactHolder.timer;
                if (timer != null) {
                    timer.cancel();
                    return;
                }
                return;
            case 19:
                RegularHabitViewHolder regularHolder = (RegularHabitViewHolder) target;
                int regularFlag = RegularHabitViewHolder.DEFAULT_FLAG;
                d3.b_2.k(regularHolder, "this$0");
                View itemView2 = regularHolder.a;
                d3.b_2.j(itemView2, "itemView");
                WeakHashMap<View, i0_2> weakHashMap2 = b0_2.a;
                // Same rule as the compact holder, using RegularAttachListener and this holder's
                // timer.
                if (b0_2.g_2.b(itemView2)) {
                    itemView2.addOnAttachStateChangeListener(new RegularAttachListener(itemView2, regularHolder));
                    return;
                }
                Timer timer2 = regularHolder.timer;
                if (timer2 != null) {
                    timer2.cancel();
                    return;
                }
                return;
            default:
                // Handles code 20, set only by the ActivityMain constructor.
                ActivityMain activityMain = (ActivityMain) target;
                int mainFlag = ActivityMain.DEFAULT_FLAG;
                d3.b_2.k(activityMain, "this$0");
                BaseNavHostFragment navHostFragment = activityMain.navHostFragment;
                // A null navHostFragment is reported through d3.b_2.r. If r returns, throw null
                // raises a NullPointerException.
                if (navHostFragment == null) {
                    d3.b_2.r("navHostFragment");
                    throw null;
                } else if (navHostFragment.findChildFragment() == null) {
                    return;
                } else {
                    navHostFragment.getNavViewModel();
                    return;
                }
        }
    }
}
