package app.main;

import android.content.Context;

import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.data.UserKt;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import auth.AuthUser;

import collections.Lists;
import collections.Maps;

import core.Pair;
import core.Unit;

import coroutine.context.Continuation;

import coroutine.internal.ContinuationImpl;

import coroutine.internal.DebugMetadata;

import errors.ReviewException;

import functions.Function2;

import java.util.Date;

import listeners.ReviewFlowListener;

import logging.PlayLogger;

import playtasks.PlayTask;
import playtasks.PlayTaskSource;

import app.billing.FirestorePaths;

import requests.ReviewRequest;

import review.ReviewClient;

import util.ViewUtils;

/* Inner Function of showReviewFlowIfNeeded */
@DebugMetadata(c = "com.pritedor.time.tracker.presentation.main.ActivityMain$showReviewFlowIfNeeded$1", f = "ActivityMain.kt", l = {}, m = "invokeSuspend")
public final class ReviewFlowCoroutine extends ContinuationImpl implements Function2 {
    public final ActivityMain main;

    public ReviewFlowCoroutine(ActivityMain main, Continuation<? super ReviewFlowCoroutine> cVar) {
        super(2, (Continuation) cVar);
        this.main = main;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> cVar) {
        return (Continuation<Unit>) (Continuation) new ReviewFlowCoroutine(main, (Continuation) cVar);
    }

    @Override
    public Object invoke(Object scope, Object cVar) {
        ReviewFlowCoroutine coroutine = new ReviewFlowCoroutine(main, (Continuation) cVar);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewUtils.throwOnFailure(obj);
        // Uses only the latest cached user. If the flow has not emitted yet, nothing happens.
        User lastEmittedValue = Lists.lastOrNull(ActivityMain.getUserViewModel(main).userFlow.getReplayCache());
        if (lastEmittedValue != null) {
            User user = lastEmittedValue;
            ActivityMain activityMain = main;
            if (UserKt.shouldDisplayReviewFlow(user)) {
                // currentUser is used without a null check, so running this while signed out
                // throws.
                AuthUser currentUser = FirestorePaths.auth.currentUser;
                String uid = currentUser.getUid();
                com.google.firebase.firestore.a_2 userDocument = FirestorePaths.userDocument(uid);
                Pair[] fields = new Pair[1];
                Date date = new Date();
                // The time is recorded before the review request, so it is saved even if the
                // request fails or the store app is missing.
                fields[0] = new Pair<>("lastAppReviewFlowShown", date);
                userDocument.i(Maps.mapOf(fields));

                Context applicationContext = activityMain.getApplicationContext();
                // Prefers the application context and falls back to the activity when it is null.
                Context context = applicationContext == null ? activityMain : applicationContext;
                androidx.appcompat.widget.j_2 manager = new androidx.appcompat.widget.j_2(new ReviewClient(context));
                ReviewClient client = (ReviewClient) manager.x;
                PlayLogger logger = ReviewClient.LOGGER;
                logger.info("requestInAppReview (%s)", client.packageName);
                PlayTask reviewTask;
                // Without a service connection, the task fails at once with ReviewException, and
                // the listener below still receives that failure.
                if (client.serviceConnection == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    ReviewException exception = new ReviewException(-1, 1);
                    reviewTask = new PlayTask<>();
                    reviewTask.setException(exception);
                } else {
                    PlayTaskSource source = new PlayTaskSource();
                    client.serviceConnection.post(new ReviewRequest(client, source, source), source);
                    reviewTask = source.task;
                }
                // The listener is attached in both branches, whether the task has already failed
                // or is still pending.
                reviewTask.addListener(new ReviewFlowListener(manager, activityMain));
            }
        }
        return Unit.INSTANCE;
    }
}
