// Stand-in for Cloud Firestore's Filter (field filters only).
package com.google.firebase.firestore;

import java.util.List;
import java.util.Map;

public class Filter {
    enum Operator { EQUAL, NOT_EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, ARRAY_CONTAINS }

    final FieldPath field;
    final Operator operator;
    final Object value;

    private Filter(FieldPath field, Operator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = Values.encode(value);
    }

    public static Filter equalTo(String field, Object value) { return equalTo(FieldPath.of(field), value); }
    public static Filter equalTo(FieldPath field, Object value) { return new Filter(field, Operator.EQUAL, value); }
    public static Filter notEqualTo(String field, Object value) { return notEqualTo(FieldPath.of(field), value); }
    public static Filter notEqualTo(FieldPath field, Object value) { return new Filter(field, Operator.NOT_EQUAL, value); }
    public static Filter lessThan(String field, Object value) { return lessThan(FieldPath.of(field), value); }
    public static Filter lessThan(FieldPath field, Object value) { return new Filter(field, Operator.LESS_THAN, value); }
    public static Filter lessThanOrEqualTo(String field, Object value) { return lessThanOrEqualTo(FieldPath.of(field), value); }
    public static Filter lessThanOrEqualTo(FieldPath field, Object value) { return new Filter(field, Operator.LESS_THAN_OR_EQUAL, value); }
    public static Filter greaterThan(String field, Object value) { return greaterThan(FieldPath.of(field), value); }
    public static Filter greaterThan(FieldPath field, Object value) { return new Filter(field, Operator.GREATER_THAN, value); }
    public static Filter greaterThanOrEqualTo(String field, Object value) { return greaterThanOrEqualTo(FieldPath.of(field), value); }
    public static Filter greaterThanOrEqualTo(FieldPath field, Object value) { return new Filter(field, Operator.GREATER_THAN_OR_EQUAL, value); }
    public static Filter arrayContains(String field, Object value) { return arrayContains(FieldPath.of(field), value); }
    public static Filter arrayContains(FieldPath field, Object value) { return new Filter(field, Operator.ARRAY_CONTAINS, value); }

    boolean isInequality() {
        return operator != Operator.EQUAL && operator != Operator.ARRAY_CONTAINS;
    }

    /** A document lacking the field never matches, as in Firestore. */
    boolean matches(String id, Map<String, Object> data) {
        if (!Values.has(data, field, id)) {
            return false;
        }
        Object fieldValue = Values.get(data, field, id);
        switch (operator) {
            case EQUAL:
                return Values.compare(fieldValue, value) == 0;
            case NOT_EQUAL:
                return fieldValue != null && Values.compare(fieldValue, value) != 0;
            case ARRAY_CONTAINS:
                if (!(fieldValue instanceof List)) {
                    return false;
                }
                for (Object element : (List<?>) fieldValue) {
                    if (Values.compare(element, value) == 0) {
                        return true;
                    }
                }
                return false;
            default:
                // Range filters only compare values of the same kind (numbers with numbers, dates
                // with dates, ...).
                if (fieldValue == null || value == null || Values.kind(fieldValue) != Values.kind(value)) {
                    return false;
                }
                int c = Values.compare(fieldValue, value);
                switch (operator) {
                    case LESS_THAN: return c < 0;
                    case LESS_THAN_OR_EQUAL: return c <= 0;
                    case GREATER_THAN: return c > 0;
                    default: return c >= 0;
                }
        }
    }
}
