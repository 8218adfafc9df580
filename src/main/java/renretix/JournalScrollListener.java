/*
 * Scroll listener for the journal list. After every scroll event, in either direction, it lets
 * RenreTixFragment.loadMoreIfAtEnd decide whether to request the next page.
 */
package renretix;

import androidx.recyclerview.widget.RecyclerView;

public final class JournalScrollListener extends RecyclerView.OnScrollListener {
    public final RenreTixFragment fragment;

    public JournalScrollListener(RenreTixFragment renreTixFragment) {
        super();
        this.fragment = renreTixFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RenreTixFragment.loadMoreIfAtEnd(fragment, recyclerView);
    }
}
