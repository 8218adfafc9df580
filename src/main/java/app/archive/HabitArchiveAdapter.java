/*
 * A RecyclerView list adapter that shows archived habits as rows, each tinted with the habit's
 * colour and labelled with its name. Rows are built from the list item layout through its view
 * binding. Each bind attaches a HabitClickListener, which hands the row's habit to the
 * onHabitClick callback. The nested HabitDiffCallback lets ListAdapter tell moved or kept habits
 * apart by id from changed ones by full equality.
 */
package app.archive;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.databinding.FragmentArchiveListListItemBinding;

import androidx.viewbinding.ViewBindings;

public final class HabitArchiveAdapter
        extends ListAdapter<Habit, HabitArchiveAdapter.HabitViewHolder> {

    /**
     * Receives the habit of a tapped row. HabitClickListener reads this field when a row is
     * clicked.
     */
    public final Function1<Habit, Unit> onHabitClick;

    @NonNull
    @Override
    public HabitArchiveAdapter.HabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_archive_list_list_item, parent, false);
        int i = R.id.colored_foreground;
        ConstraintLayout foreground = ViewBindings.findChildViewById(view, i);
        if (foreground != null) {
            i = R.id.container_habit_name_and_progress;
            ConstraintLayout nameAndProgress = ViewBindings.findChildViewById(view, i);
            if (nameAndProgress != null) {
                i = R.id.text_view_name;
                TextView harvested = ViewBindings.findChildViewById(view, i);
                if (harvested != null) {
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    FragmentArchiveListListItemBinding binding = FragmentArchiveListListItemBinding.bind(rootView);
                    return new HabitViewHolder(binding);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onBindViewHolder(@NonNull HabitArchiveAdapter.HabitViewHolder holder, int position) {
        // A new listener is set on every bind. A recycled row therefore reports the habit it shows
        // now, not the one it showed earlier.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Habit habit  = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(habit, "getItem(position)");
        Intrinsics.checkNotNullParameter(habit, "habit");
        holder.binding.getRoot().setOnClickListener(new HabitClickListener(this, habit));
        ConstraintLayout foreground = holder.binding.coloredForeground;
        Drawable backgroundDrawable = foreground.getBackground();
        int color = habit.getColor();
        if (backgroundDrawable != null) {
            // mutate() gives this row its own drawable state before tinting. Without it, drawables
            // that share state could all take the tint of the habit bound last. MULTIPLY blends
            // the habit colour with the drawable's pixels instead of painting a flat fill.
            Drawable drawable = backgroundDrawable.mutate();
            if (drawable != null) {
                drawable.setTintMode(PorterDuff.Mode.MULTIPLY);
                drawable.setTint(color);
            }
        }
        holder.binding.textViewName.setText(habit.getName());
    }

    /**
     * The callback is stored under a narrower generic type. This works because Function1 only ever
     * receives a Habit here.
     */
    public HabitArchiveAdapter(Function1<? super Habit, Unit> onHabitClick) {
        super(new HabitDiffCallback());
        this.onHabitClick = (Function1<Habit, Unit>) onHabitClick;
    }

    /**
     * areItemsTheSame compares ids only, so an edited habit is treated as the same row and gets
     * rebound. areContentsTheSame uses Habit equality to decide whether that rebind is needed.
     * Intrinsics.areEqual also accepts null on either side.
     */
    public static final class HabitDiffCallback
            extends DiffUtil.ItemCallback {


        @Override
        public boolean areContentsTheSame(Object p0, Object p1) {
            return Intrinsics.areEqual((Habit)p0, (Habit)p1);
        }

        @Override
        public boolean areItemsTheSame(Object p0, Object p1) {
            return Intrinsics.areEqual(((Habit)p0).getId(), ((Habit)p1).getId());
        }
    }
    /**
     * Holds the binding so onBindViewHolder can reach the tinted foreground and the name text
     * without looking them up again.
     */
    public final class HabitViewHolder
            extends RecyclerView.ViewHolder {

        public final FragmentArchiveListListItemBinding binding;

        public HabitViewHolder(FragmentArchiveListListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
