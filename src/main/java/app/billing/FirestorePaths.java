package app.billing;

import a9.h_2;
import a9.u_2;
import a9.b_2;

import c9.k_2;
import c9.x_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.f_2;
import com.google.firebase.firestore.g_2;
import com.pritedor.time.tracker.data.Habit;

import e8.q_2;

import g9.j_2;
import g9.r_2;

import x7.e_2;

/**
 * Builds Firestore references under users/{uid} for the signed-in user.
 */
public final class FirestorePaths {
    public static final FirestorePaths instance = null;
    public static final FirebaseAuth auth;

    static {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        d3.b_2.j(firebaseAuth, "getInstance()");
        auth = firebaseAuth;
    }

    public static final b_2 habitsCollection() {
        // The uid is read again on every call, so references follow whichever account is signed in
        // at call time.
        q_2 user = auth.f;
        d3.b_2.h(user);
        String uid = user.N();
        d3.b_2.j(uid, "auth.currentUser!!.uid");
        b_2 collection = userDocument(uid).c("habits");
        return collection;
    }

    public static final b_2 notesCollection(Habit habit) {
        d3.b_2.k(habit, "habit");
        // Notes live under users/{uid}/habits/{habitId}/notes.
        b_2 collection = habitDocument(habit.getId()).c("notes");
        return collection;
    }

    public static final b_2 runningTimeCollection() {
        q_2 user = auth.f;
        d3.b_2.h(user);
        String uid = user.N();
        d3.b_2.j(uid, "auth.currentUser!!.uid");
        b_2 collection = userDocument(uid).c("runningTimeTracking");
        return collection;
    }

    public static final b_2 streaksCollection(String habitId) {
        d3.b_2.k(habitId, "habitId");
        b_2 collection = habitDocument(habitId).c("streaks");
        return collection;
    }

    /**
     * Returns a query over the habit's logs, keeping only entries whose goalType equals the
     * habit's current goal type.
     */
    public static final g_2 logsByGoalType(Habit habit) {
        d3.b_2.k(habit, "habit");
        g_2 logs = habitDocument(habit.getId()).c("logs");
        Habit.GoalType goalType = habit.getGoalType();
        h_2 goalTypeField = h_2.a("goalType");
        k_2.a_2 operator = k_2.a_2.EQUAL;
        com.google.firebase.firestore.c_2.b_2 filter = new com.google.firebase.firestore.c_2.b_2(goalTypeField, operator, goalType);
        return logs.l(filter);
    }

    public static final com.google.firebase.firestore.a_2 habitDocument(String habitId) {
        d3.b_2.k(habitId, "habitId");
        q_2 user = auth.f;
        d3.b_2.h(user);
        String uid = user.N();
        d3.b_2.j(uid, "auth.currentUser!!.uid");
        com.google.firebase.firestore.a_2 document = userDocument(uid).c("habits").n(habitId);
        return document;
    }

    public static final com.google.firebase.firestore.a_2 logDocument(String habitId, String logId) {
        d3.b_2.k(habitId, "habitId");
        d3.b_2.k(logId, "logId");
        com.google.firebase.firestore.a_2 document = habitDocument(habitId).c("logs").n(logId);
        return document;
    }

    public static final com.google.firebase.firestore.a_2 streakDocument(String habitId, String streakId) {
        d3.b_2.k(habitId, "habitId");
        d3.b_2.k(streakId, "streakId");
        // The path is users/{uid}/habits/{habitId}/streaks/{streakId}.
        com.google.firebase.firestore.a_2 document = streaksCollection(habitId).n(streakId);
        return document;
    }

    public static final com.google.firebase.firestore.a_2 tagsDocument() {
        q_2 user = auth.f;
        d3.b_2.h(user);
        String uid = user.N();
        d3.b_2.j(uid, "auth.currentUser!!.uid");
        // All tags share one document, named "tags", inside the "tags" collection.
        com.google.firebase.firestore.a_2 document = userDocument(uid).c("tags").n("tags");
        return document;
    }

    public static final u_2 newBatch() {
        FirebaseFirestore firestore = getFirestore();
        firestore.a();
        return new u_2(firestore);
    }

    public static final com.google.firebase.firestore.a_2 userDocument(String userId) {
        d3.b_2.k(userId, "userId");
        FirebaseFirestore firestore = getFirestore();
        firestore.a();
        r_2 usersPath = r_2.v("users");
        x_2 pathRef = x_2.a(usersPath);
        // "users" is a single segment, so the odd-count rule for collections holds.
        if (usersPath.p() % 2 != 1) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.a("Invalid collection reference. Collection references must have an odd number of segments, but ").append(usersPath.f()).append(" has ").append(usersPath.p()).toString());
        }
        // Appending userId gives users/{userId}, an even count. A userId that adds an odd number
        // of segments fails the check below.
        r_2 documentPath = (r_2) pathRef.e_4.d(r_2.v(userId));
        if (!(documentPath.p() % 2 == 0)) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.a("Invalid document reference. Document references must have an even number of segments, but ").append(documentPath.f()).append(" has ").append(documentPath.p()).toString());
        }
        j_2 path = new j_2(documentPath);

        return new com.google.firebase.firestore.a_2(path, firestore);
    }

    public static final FirebaseFirestore getFirestore() {
        e_2 app = e_2.c();
        e9.a_2.h(app, "Provided FirebaseApp must not be null.");
        app.a();
        f_2 fbFirestore = app.d.a(f_2.class);
        e9.a_2.h(fbFirestore, "Firestore component is not present.");
        FirebaseFirestore firestore;
        // Locking on the component means concurrent first calls create only one "(default)"
        // instance. Later calls get the cached one from the map.
        synchronized (fbFirestore) {
            firestore = fbFirestore.a.get("(default)");
            if (firestore == null) {
                FirebaseFirestore db = FirebaseFirestore.b(fbFirestore.c, fbFirestore.b, fbFirestore.d, fbFirestore.e, "(default)", fbFirestore, fbFirestore.f);
                fbFirestore.a.put("(default)", db);
                firestore = db;
            }
        }
        return firestore;
    }
}
