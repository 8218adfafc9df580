// Stand-in for Cloud Firestore's Query: filters, orders and limits the stored documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final List<Filter> filters;
    final List<FieldPath> orderFields;
    final List<Direction> orderDirections;
    final long limit;
    final boolean limitToLast;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1, false);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<FieldPath> orderFields,
                  List<Direction> orderDirections, long limit, boolean limitToLast) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.limitToLast = limitToLast;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query where(Filter filter) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        return new Query(firestore, collectionPath, newFilters, orderFields, orderDirections, limit, limitToLast);
    }

    public Query whereEqualTo(String field, Object value) { return where(Filter.equalTo(field, value)); }
    public Query whereNotEqualTo(String field, Object value) { return where(Filter.notEqualTo(field, value)); }
    public Query whereLessThan(String field, Object value) { return where(Filter.lessThan(field, value)); }
    public Query whereLessThanOrEqualTo(String field, Object value) { return where(Filter.lessThanOrEqualTo(field, value)); }
    public Query whereGreaterThan(String field, Object value) { return where(Filter.greaterThan(field, value)); }
    public Query whereGreaterThanOrEqualTo(String field, Object value) { return where(Filter.greaterThanOrEqualTo(field, value)); }
    public Query whereArrayContains(String field, Object value) { return where(Filter.arrayContains(field, value)); }

    public Query orderBy(String field) {
        return orderBy(FieldPath.of(field), Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return orderBy(FieldPath.of(field), direction);
    }

    public Query orderBy(FieldPath field, Direction direction) {
        List<FieldPath> newFields = new ArrayList<>(orderFields);
        List<Direction> newDirections = new ArrayList<>(orderDirections);
        newFields.add(field);
        newDirections.add(direction);
        return new Query(firestore, collectionPath, filters, newFields, newDirections, limit, limitToLast);
    }

    /**
     * The value is not checked here: 0 yields no documents and a negative value means no limit,
     * while Firestore rejects any limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, false);
    }

    public Query limitToLast(long limit) {
        // Checked when limitToLast is called, so orderBy must come first, while Firestore checks
        // only when the query runs, where the order of the calls does not matter.
        if (orderFields.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, true);
    }

    /**
     * Runs and completes at once on the calling thread, unlike Firestore, whose query task
     * finishes asynchronously.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<? super QuerySnapshot> listener) {
        return firestore.register(new FirebaseFirestore.Registration() {
            private QuerySnapshot current;

            @Override
            Object state() {
                current = run();
                List<Object> state = new ArrayList<>();
                for (DocumentSnapshot document : current.getDocuments()) {
                    state.add(document.getReference().path);
                    state.add(document.data);
                }
                return state;
            }

            @Override
            void deliver() {
                listener.onEvent(current, null);
            }
        });
    }

    /**
     * Keeps the documents of the collection that pass every filter, orders them by the orderBy
     * fields, then by the fields of inequality filters not ordered yet, then by document id, and
     * applies the limit.
     */
    QuerySnapshot run() {
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> datas = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.collectionDocuments(collectionPath).entrySet()) {
            String id = Paths.lastSegment(entry.getKey());
            Map<String, Object> data = entry.getValue();
            boolean keep = true;
            for (Filter filter : filters) {
                keep &= filter.matches(id, data);
            }
            for (FieldPath field : orderFields) {
                keep &= Values.has(data, field, id);
            }
            if (keep) {
                ids.add(id);
                datas.add(data);
            }
        }
        List<FieldPath> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        for (Filter filter : filters) {
            if (filter.isInequality() && !fields.contains(filter.field)) {
                fields.add(filter.field);
                directions.add(Direction.ASCENDING);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> {
            for (int k = 0; k < fields.size(); k++) {
                int c = Values.compare(Values.get(datas.get(a), fields.get(k), ids.get(a)),
                        Values.get(datas.get(b), fields.get(k), ids.get(b)));
                if (c != 0) {
                    return directions.get(k) == Direction.DESCENDING ? -c : c;
                }
            }
            return ids.get(a).compareTo(ids.get(b));
        });
        if (limit >= 0 && order.size() > limit) {
            order = limitToLast ? order.subList(order.size() - (int) limit, order.size()) : order.subList(0, (int) limit);
        }
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (int i : order) {
            documents.add(new QueryDocumentSnapshot(
                    new DocumentReference(firestore, collectionPath + "/" + ids.get(i)), datas.get(i)));
        }
        return new QuerySnapshot(this, documents);
    }
}
