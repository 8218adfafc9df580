/*
 * Item type for a tag list with two variants. TagItem wraps one non-null Tag and compares by it,
 * while EmptyItem has no fields and offers a shared EMPTY instance.
 */
package habit.list;

import com.pritedor.time.tracker.domain.tag.Tag;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TagListItem {

    /**
     * This overload ignores its marker argument; EmptyItem uses it by passing null.
     */
    public TagListItem(DefaultConstructorMarker marker) {
    }

    public TagListItem() {

    }

    public static final class TagItem extends TagListItem {

        public final Tag tag;

        public TagItem(Tag tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagItem)) return false;
            TagItem tagItem = (TagItem) o;
            if (!Intrinsics.areEqual(this.tag, tagItem.tag)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.tag.hashCode();
        }

        @Override
        public String toString() {
            return "TagItem(tag=" + this.tag + ")";
        }
    }

    public static final class EmptyItem extends TagListItem {

        public static final EmptyItem EMPTY = new EmptyItem();

        /**
         * EmptyItem does not override equals, so two EmptyItem objects are equal only when they
         * are the same instance, such as EMPTY.
         */
        public EmptyItem() {
            super(null);
        }
    }

}
