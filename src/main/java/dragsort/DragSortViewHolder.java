/*
 * Row view holder that starts a drag in the adapter's ItemTouchHelper as soon as a finger touches
 * down on the row's handle view.
 */
package dragsort;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a DragSortAdapter: touching its handle starts dragging the row.
 */
public abstract class DragSortViewHolder extends RecyclerView.ViewHolder {

    @SuppressLint("ClickableViewAccessibility")
    public DragSortViewHolder(ItemTouchHelper itemTouchHelper, View itemView, View handle) {
        super(itemView);
        handle.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN starts the drag, and returning false leaves the rest of the
                // touch to the handle's own handling.
                itemTouchHelper.startDrag(this);
            }
            return false;
        });
    }
}
