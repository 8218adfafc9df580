/*
 * RecyclerView adapter for the drag-to-reorder habit list. Each row shows a habit's name on a
 * background in the habit's color, with a drag handle tied to the inherited ItemTouchHelper. The
 * habits list is the one record of order: onItemMove rewrites it while rows are dragged, so
 * afterwards it holds the new order that UnsavedChangesCallback compares with the view model's
 * list.
 */
package app.habit.sorthabit;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.databinding.ListItemSortHabitBinding;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;

import dragsort.DragSortAdapter;
import dragsort.DragSortViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class HabitSortAdapter extends DragSortAdapter<HabitSortAdapter.ViewHolder> {

  /**
   * Row positions index straight into this list, so its size is the item count and its order is
   * the order on screen.
   */
  public ArrayList<Habit> habits = new ArrayList<>();

  /**
   * Keeps the inflated binding so binding can reach the name text and root without further
   * lookups.
   */
  public final class ViewHolder extends DragSortViewHolder {

    public final ListItemSortHabitBinding binding;

    public ViewHolder(ItemTouchHelper itemTouchHelper, ListItemSortHabitBinding binding) {
      // The drag handle given to DragSortViewHolder is the row's drag handle image.
      super(itemTouchHelper, binding.getRoot(), binding.imageViewDragHandle);

      this.binding = binding;
    }
  }

  /**
   * Returns true so the drag is accepted; e.g. moving 0 to 2 in [A,B,C] removes A giving [B,C],
   * then inserts at 2 giving [B,C,A].
   */
  @Override public boolean onItemMove(int fromPosition, int toPosition) {
    // Moving the item and then reporting a move keeps the list and the rows in the same order,
    // whether or not the two positions are neighbours.
    habits.add(toPosition, habits.remove(fromPosition));
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,
      int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "holder");

    // The position is expected to lie within habits, since getItemCount reports its size.
    Object obj = this.habits.get(position);
    Intrinsics.checkNotNullExpressionValue(obj, "habits[position]");
    Habit habit = (Habit) obj;

    Intrinsics.checkNotNullParameter(habit, "habit");
    ViewGroup viewGroup = viewHolder.binding.getRoot();
    Context context = viewHolder.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
    // HabitKt.getColor needs a Context, so the row's own context is passed.
    viewGroup.setBackgroundColor(HabitKt.getColor(habit, context));

    viewHolder.binding.textViewName.setText(habit.getName());
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The inherited itemTouchHelper must be set before any row is created, or an
    // uninitialized-property exception is thrown.
    ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
    if (itemTouchHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
    }
    // attachToRoot is false because RecyclerView attaches the row itself.
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sort_habit, parent, false);
    // i tracks the id being checked so the exception names the first missing view, the drag handle
    // before the name text.
    int i = R.id.image_view_drag_handle;
    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image_view_drag_handle);
    if (appCompatImageView != null) {
      i = R.id.text_view_name;
      AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_view_name);
      if (appCompatTextView != null) {
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        ListItemSortHabitBinding binding = ListItemSortHabitBinding.bind(constraintLayout);
        return new ViewHolder(itemTouchHelper, binding);
      }
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    // Reached only when the drag handle exists but the name text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override public int getItemCount() {
    return this.habits.size();
  }
}
