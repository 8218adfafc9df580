/*
 * Holds a value of any type together with the ViewGroup, message text and TextView tied to it.
 * equals, hashCode and toString each cover all four fields, so two errors built from equal values,
 * views and text are equal and hash alike.
 */
package crud;

import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds error information and a reference to the linked TextView.
 */
public final class CrudError<T> {

    public final ViewGroup container;
    public final String text;
    public final TextView textView;
    public final T value;

    public CrudError(T value, ViewGroup container, String text, TextView textView) {
        this.container = container;
        this.text = text;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CrudError)) return false;
        CrudError crudError = (CrudError) o;
        if (!Intrinsics.areEqual(this.value, crudError.value)) return false;
        if (!Intrinsics.areEqual(this.container, crudError.container)) return false;
        if (!Intrinsics.areEqual(this.text, crudError.text)) return false;
        if (!Intrinsics.areEqual(this.textView, crudError.textView)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        T t = this.value;
        // Folds value, container, text and textView in that order with multiplier 31, and a null
        // value counts as 0. container, text and textView must be non-null here, because their
        // hashCode is called directly.
        return this.textView.hashCode() + (this.text.hashCode() + (this.container.hashCode() + ((t == null ? 0 : t.hashCode()) * 31)) * 31) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CRUDError(value=");
        builder.append(this.value);
        builder.append(", container=");
        builder.append(this.container);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", textView=");
        builder.append(this.textView);
        builder.append(')');
        return builder.toString();
    }
}
