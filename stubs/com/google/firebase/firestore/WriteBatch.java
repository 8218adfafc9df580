// Stand-in for Cloud Firestore's WriteBatch: the writes apply together on commit, or none of them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues writes as actions that the store runs at commit; unlike Firestore, commit finishes its
 * work before returning and gives an already completed Task.
 */
public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Runnable> writes = new ArrayList<>();
    private final List<String> updatedPaths = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        Map<String, Object> fields = Values.toMap(data);
        writes.add(() -> firestore.documents.put(documentRef.path, fields));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(documentRef, data);
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        Map<String, Object> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            encoded.put(entry.getKey(), Values.encode(entry.getValue()));
        }
        updatedPaths.add(documentRef.path);
        writes.add(() -> {
            Map<String, Object> stored = firestore.documents.get(documentRef.path);
            for (Map.Entry<String, Object> entry : encoded.entrySet()) {
                Values.put(stored, entry.getKey(), entry.getValue());
            }
        });
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(() -> firestore.documents.remove(documentRef.path));
        return this;
    }

    public Task<Void> commit() {
        try {
            commitNow();
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    void commitNow() throws FirebaseFirestoreException {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        committed = true;
        synchronized (firestore) {
            // An update of a missing document fails the whole batch.
            for (String path : updatedPaths) {
                // Only documents stored before the batch count, so updating a document set earlier
                // in the same batch fails here, though Firestore accepts it.
                boolean willExist = firestore.documents.containsKey(path);
                if (!willExist) {
                    throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
                }
            }
            firestore.apply(writes);
        }
        firestore.notifyListeners();
    }
}
