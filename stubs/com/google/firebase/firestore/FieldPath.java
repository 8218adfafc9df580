// Stand-in for Cloud Firestore's FieldPath.
package com.google.firebase.firestore;

public final class FieldPath {
    private static final String DOCUMENT_ID = "__name__";
    final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        // Here of("a.b") equals of("a", "b"), while in Firestore the first names one field called
        // a.b.
        return new FieldPath(String.join(".", fieldNames));
    }

    public static FieldPath documentId() {
        return new FieldPath(DOCUMENT_ID);
    }

    boolean isDocumentId() {
        return DOCUMENT_ID.equals(path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
