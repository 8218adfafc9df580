package dragsort;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows are reordered by dragging: attached to a list, it builds the
 * ItemTouchHelper its view holders start drags with, and hands every move to onItemMove.
 */
public abstract class DragSortAdapter<VH extends DragSortViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemTouchHelper itemTouchHelper;

    /** Returns true when the move is accepted. */
    public abstract boolean onItemMove(int fromPosition, int toPosition);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start from the handle only.
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
