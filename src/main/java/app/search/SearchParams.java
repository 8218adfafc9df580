/*
 * Immutable pair of search text and SearchOrder used as a value. copy derives a changed instance,
 * and equals and hashCode compare both fields.
 */
package app.search;

import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;

import java.util.Objects;

public final class SearchParams{
    public final SearchOrder order;
    public final String search;


    public SearchParams(String search, SearchOrder order) {
        this.search = search;
        this.order = order;
    }

    /**
     * Bit 1 keeps the old search and bit 2 keeps the old order, ignoring the passed values. For
     * example copy(p, null, SearchOrder.COLOR, 1) keeps p's search with COLOR order.
     */
    public static SearchParams copy(SearchParams searchParams, String search, SearchOrder order, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            search = searchParams.search;
        }
        if ((defaultsMask & 2) != 0) {
            order = searchParams.order;
        }


        return new SearchParams(search, order);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchParams)) {
            return false;
        } else {
            SearchParams that =
                    (SearchParams) other;

            if (!Objects.equals(this.search, that.search)) {
                return false;
            } else {
                return this.order == that.order;
            }
        }
    }

    public int hashCode() {
        // Combines the search hash times 31 with the order hash. Both fields must be non-null
        // here.
        return this.order.hashCode() + this.search.hashCode() * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SearchParams(search=");
        builder.append(this.search);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(')');
        return builder.toString();
    }
}
