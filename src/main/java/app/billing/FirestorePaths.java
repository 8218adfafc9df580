/*
 * Builds Firestore references below a users/{uid} document for the signed-in user: habits, their
 * logs, notes and streaks, a running time collection and one tags document. Most builders read the
 * current user from the FirebaseAuth instance held in a static field and throw a
 * NullPointerException from the null check when nobody is signed in. userDocument takes the id as
 * an argument instead. Deeper paths are built by chaining, habitDocument on userDocument and logs,
 * notes and streaks on habitDocument, so every habit path shares the same user prefix.
 */
package app.billing;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Filter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;
import com.pritedor.time.tracker.data.Habit;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class FirestorePaths {
    public static final FirestorePaths instance = null;
    /**
     * Read once when the class is first used; the current user is looked up again on every call.
     */
    public static final FirebaseAuth auth;

    static {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        auth = firebaseAuth;
    }

    public static final CollectionReference habitsCollection() {
        FirebaseUser user = auth.getCurrentUser();
        Intrinsics.checkNotNull(user);
        String uid = user.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "auth.currentUser!!.uid");
        // For uid "abc" this gives users/abc/habits.
        CollectionReference collection = userDocument(uid).collection("habits");
        return collection;
    }

    public static final CollectionReference notesCollection(Habit habit) {
        Intrinsics.checkNotNullParameter(habit, "habit");
        // Gives users/{uid}/habits/{habitId}/notes, using the habit's id through habitDocument.
        CollectionReference collection = habitDocument(habit.getId()).collection("notes");
        return collection;
    }

    public static final CollectionReference runningTimeCollection() {
        FirebaseUser user = auth.getCurrentUser();
        Intrinsics.checkNotNull(user);
        String uid = user.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "auth.currentUser!!.uid");
        // Sits directly under the user document, not under any habit.
        CollectionReference collection = userDocument(uid).collection("runningTimeTracking");
        return collection;
    }

    public static final CollectionReference streaksCollection(String habitId) {
        Intrinsics.checkNotNullParameter(habitId, "habitId");
        CollectionReference collection = habitDocument(habitId).collection("streaks");
        return collection;
    }

    public static final Query logsByGoalType(Habit habit) {
        Intrinsics.checkNotNullParameter(habit, "habit");
        CollectionReference logs = habitDocument(habit.getId()).collection("logs");
        Habit.GoalType goalType = habit.getGoalType();
        // Only log documents whose goalType field equals the habit's current goal type match; logs
        // stored with any other goalType are excluded.
        return logs.where(Filter.equalTo(FieldPath.of("goalType"), goalType));
    }

    public static final DocumentReference habitDocument(String habitId) {
        Intrinsics.checkNotNullParameter(habitId, "habitId");
        FirebaseUser user = auth.getCurrentUser();
        Intrinsics.checkNotNull(user);
        String uid = user.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "auth.currentUser!!.uid");
        // Same prefix as habitsCollection, so a habit's document lies inside the collection that
        // method returns.
        DocumentReference document = userDocument(uid).collection("habits").document(habitId);
        return document;
    }

    public static final DocumentReference logDocument(String habitId, String logId) {
        Intrinsics.checkNotNullParameter(habitId, "habitId");
        Intrinsics.checkNotNullParameter(logId, "logId");
        // Gives users/{uid}/habits/{habitId}/logs/{logId}.
        DocumentReference document = habitDocument(habitId).collection("logs").document(logId);
        return document;
    }

    public static final DocumentReference streakDocument(String habitId, String streakId) {
        Intrinsics.checkNotNullParameter(habitId, "habitId");
        Intrinsics.checkNotNullParameter(streakId, "streakId");
        // Gives users/{uid}/habits/{habitId}/streaks/{streakId}.
        DocumentReference document = streaksCollection(habitId).document(streakId);
        return document;
    }

    public static final DocumentReference tagsDocument() {
        FirebaseUser user = auth.getCurrentUser();
        Intrinsics.checkNotNull(user);
        String uid = user.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "auth.currentUser!!.uid");
        // All tags sit in one document with the fixed id "tags" inside the user's tags collection.
        DocumentReference document = userDocument(uid).collection("tags").document("tags");
        return document;
    }

    public static final WriteBatch newBatch() {
        FirebaseFirestore firestore = getFirestore();
        // The batch is not tied to any user; callers add writes to references built by the methods
        // here and commit it.
        return firestore.batch();
    }

    public static final DocumentReference userDocument(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        FirebaseFirestore firestore = getFirestore();

        // Does no sign-in check and accepts any id, unlike the builders that read the current
        // user.
        return firestore.collection("users").document(userId);
    }

    public static final FirebaseFirestore getFirestore() {
        // Each call asks for the default instance, shared by every path built here.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        return firestore;
    }
}
