/*
 * Orders tags by their position in the given list through compareNullable. A tag missing from the
 * list gets the key -1 from indexOf, and two missing tags tie.
 */
package habit.list;

import com.pritedor.time.tracker.domain.tag.Tag;

import java.util.Comparator;
import java.util.List;

import app.util.UtilsKt;

public final class TagOrderComparator<T> implements Comparator {
    public final List tags;

    public TagOrderComparator(List list) {
        this.tags = list;
    }

    @Override
    public final int compare(Object first, Object second) {
        return UtilsKt.compareNullable(Integer.valueOf(this.tags.indexOf((Tag) first)), Integer.valueOf(this.tags.indexOf((Tag) second)));
    }
}
