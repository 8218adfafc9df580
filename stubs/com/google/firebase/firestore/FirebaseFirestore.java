// Stand-in for Cloud Firestore's FirebaseFirestore: keeps the documents in memory for the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path -> stored fields. */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Paths.trim(collectionPath));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, Paths.trim(documentPath));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /**
     * Runs the function once on the calling thread and commits at once, with no retries, while
     * Firestore runs it on a background thread and may run it again when documents it read change.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        try {
            TResult result = updateFunction.apply(transaction);
            transaction.batch.commitNow();
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    /** Applies the writes together; the caller then tells the listeners. */
    synchronized void apply(List<Runnable> writes) {
        for (Runnable write : writes) {
            write.run();
        }
    }

    void notifyListeners() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration registration : current) {
            registration.refresh();
        }
    }

    ListenerRegistration register(Registration registration) {
        synchronized (this) {
            registrations.add(registration);
        }
        registration.refresh();
        return () -> {
            synchronized (FirebaseFirestore.this) {
                registrations.remove(registration);
            }
            registration.removed = true;
        };
    }

    /** A snapshot listener: computes its snapshot and hands it to the main thread when it changed. */
    abstract static class Registration {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        volatile boolean removed;
        private Object lastState;

        abstract Object state();

        abstract void deliver();

        void refresh() {
            Object state = state();
            synchronized (this) {
                if (lastState != null && lastState.equals(state)) {
                    return;
                }
                lastState = state;
            }
            MAIN.post(() -> {
                if (!removed) {
                    deliver();
                }
            });
        }
    }

    /** The documents directly inside a collection, keyed by path, in path order. */
    synchronized LinkedHashMap<String, Map<String, Object>> collectionDocuments(String collectionPath) {
        LinkedHashMap<String, Map<String, Object>> result = new LinkedHashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) < 0) {
                result.put(path, Values.copyMap(entry.getValue()));
            }
        }
        return result;
    }
}
