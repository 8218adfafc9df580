/*
 * Coroutine body that shows the in-app review prompt when the latest cached user qualifies. It
 * takes the last User from the user flow's replay cache. If UserKt.shouldDisplayReviewFlow
 * approves, it stamps lastAppReviewFlowShown on the user's Firestore document, asks the Play
 * review manager for a review flow and hands the result to ReviewFlowListener. The body has no
 * suspension points, so it runs straight through.
 */
package app.main;

import android.content.Context;

import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.data.UserKt;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import com.google.firebase.auth.FirebaseUser;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.google.firebase.firestore.DocumentReference;

import kotlin.jvm.functions.Function2;

import java.util.Date;

import listeners.ReviewFlowListener;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

import app.billing.FirestorePaths;

import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.ResultKt;

/* Inner Function of showReviewFlowIfNeeded */
@DebugMetadata(c = "com.pritedor.time.tracker.presentation.main.ActivityMain$showReviewFlowIfNeeded$1", f = "ActivityMain.kt", l = {}, m = "invokeSuspend")
public final class ReviewFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityMain main;

    public ReviewFlowCoroutine(ActivityMain main, Continuation<? super ReviewFlowCoroutine> cVar) {
        super(2, (Continuation) cVar);
        this.main = main;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> cVar) {
        // The coroutine machinery calls this for a fresh instance on each start; the receiver
        // argument is ignored.
        return (Continuation<Unit>) (Continuation) new ReviewFlowCoroutine(main, (Continuation) cVar);
    }

    @Override
    public Object invoke(Object scope, Object cVar) {
        // The scope argument is ignored; a new instance runs its body at once and Unit is
        // returned.
        ReviewFlowCoroutine coroutine = new ReviewFlowCoroutine(main, (Continuation) cVar);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // An empty replay cache gives null, and then nothing is shown or written.
        User lastEmittedValue = CollectionsKt.lastOrNull(main.getUserViewModel().getUser().getReplayCache());
        if (lastEmittedValue != null) {
            User user = lastEmittedValue;
            ActivityMain activityMain = main;
            if (UserKt.shouldDisplayReviewFlow(user)) {
                FirebaseUser currentUser = FirestorePaths.auth.getCurrentUser();
                // Expects a signed-in user, since getCurrentUser returns null when no one is
                // signed in.
                String uid = currentUser.getUid();
                DocumentReference userDocument = FirestorePaths.userDocument(uid);
                Pair[] fields = new Pair[1];
                Date date = new Date();
                fields[0] = new Pair<>("lastAppReviewFlowShown", date);
                // The update starts without being awaited, so the review request below runs
                // whether or not the write succeeds.
                userDocument.update(MapsKt.mapOf(fields));

                Context applicationContext = activityMain.getApplicationContext();
                // Prefers the application context and uses the activity itself only if that is
                // null.
                Context context = applicationContext == null ? activityMain : applicationContext;
                ReviewManager manager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> reviewTask = manager.requestReviewFlow();
                // ReviewFlowListener gets the manager and the activity so it can act on the
                // ReviewInfo once the request completes.
                reviewTask.addOnCompleteListener(new ReviewFlowListener(manager, activityMain));
            }
        }
        return Unit.INSTANCE;
    }
}
