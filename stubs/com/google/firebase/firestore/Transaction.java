// Stand-in for Cloud Firestore's Transaction: reads the current documents, writes on success.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Queues writes in a WriteBatch; get reads the stored document at once, and unlike Firestore
 * nothing requires reads to come before writes.
 */
public class Transaction {
    final WriteBatch batch;

    Transaction(FirebaseFirestore firestore) {
        this.batch = new WriteBatch(firestore);
    }

    public DocumentSnapshot get(DocumentReference documentRef) {
        return documentRef.snapshot();
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        batch.set(documentRef, data);
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        batch.update(documentRef, data);
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        batch.update(documentRef, field, value, moreFieldsAndValues);
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        batch.delete(documentRef);
        return this;
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
