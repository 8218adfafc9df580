/*
 * Shows MediatorHabit rows in a RecyclerView, each with the habit name, a tinted status icon and a
 * chevron. ListAdapter uses HabitDiffCallback to work out row changes: rows with the same habit id
 * count as one item, and that row is redrawn when the MediatorHabit values differ. Only rows whose
 * status is None are enabled and given a debounced click listener. That listener, through
 * MediatorChevronClickAction, reports the habit to the OnMediatorHabitClickListener passed to the
 * constructor.
 */
package app.ui.mediator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.click.ViewExtensionsKt;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.ListItemMediatorHabitBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import ui.mediator.MediatorHabit;

public final class HabitMediatorAdapter extends ListAdapter<MediatorHabit, HabitMediatorAdapter.HabitViewHolder> {

    public static final class HabitDiffCallback extends DiffUtil.ItemCallback<MediatorHabit> {
        @Override
        public boolean areContentsTheSame(MediatorHabit o1, MediatorHabit o2) {
            MediatorHabit first = (MediatorHabit) o1;
            MediatorHabit second = (MediatorHabit) o2;
            return Intrinsics.areEqual(first, second);
        }

        @Override
        public boolean areItemsTheSame(MediatorHabit o1, MediatorHabit o2) {
            MediatorHabit mediatorHabit = (MediatorHabit) o1;
            MediatorHabit newMediatorHabit = (MediatorHabit) o2;
            return Intrinsics.areEqual(mediatorHabit.habit.getId(), newMediatorHabit.habit.getId());
        }
    }

    /**
     * Receives the selected habit; MediatorChevronClickAction reads it when a row is clicked.
     */
    public final OnMediatorHabitClickListener controller;

    public interface OnMediatorHabitClickListener {
        void onHabitSelected(MediatorHabit habit);
    }

    public HabitMediatorAdapter(OnMediatorHabitClickListener controller) {
        super(new HabitDiffCallback());
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
    }

    @Override
    public HabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mediator_habit, parent, false);
        // missingId is advanced before each lookup, so the exception names the first child not
        // found, checked in the order chevron, status image, text.
        int missingId = R.id.image_view_chevron;
        AppCompatImageView imageViewChevron = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_view_chevron);
        if (imageViewChevron != null) {
            missingId = R.id.image_view_status;
            AppCompatImageView imageViewStatus = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_view_status);
            if (imageViewStatus != null) {
                missingId = R.id.text_view;
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_view);
                if (textView != null) {
                    // The binding is built only after all three children have been found.
                    ConstraintLayout root = (ConstraintLayout) view;
                    ListItemMediatorHabitBinding binding = ListItemMediatorHabitBinding.bind(root);
                    return new HabitViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(HabitViewHolder viewHolder, int position) {
        HabitViewHolder holder = (HabitViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        MediatorHabit mediatorHabit = getItem(position);
        Intrinsics.checkNotNullExpressionValue(mediatorHabit, "getItem(position)");
        Intrinsics.checkNotNullParameter(mediatorHabit, "mediatorHabit");
        AppCompatTextView textView = (AppCompatTextView) holder.binding.textView;
        textView.setText(mediatorHabit.habit.getName());

        // Only a None row gets a click listener; any other status just disables the root.
        if (mediatorHabit.status == MediatorHabit.Status.None) {
            holder.binding.getRoot().setEnabled(true);
            ConstraintLayout root = holder.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "layout.root");
            // Passing 0L with mask 1 selects the 600 ms default interval.
            ViewExtensionsKt.setDebouncedClickListener(root,
                    0L,
                    new MediatorChevronClickAction(holder, this, mediatorHabit),
                    1);
        } else {
            holder.binding.getRoot().setEnabled(false);
        }

        int statusLogoResId;
        int color;
        Context context = holder.itemView.getContext();
        // Ordinal 0 is None; 1 and 2 are the satisfied and failed states
        switch (mediatorHabit.status.ordinal()) {
            case 0:
                statusLogoResId = R.drawable.ic_flag_circle;
                color = R.color.text_grey;
                break;
            case 1:
                statusLogoResId = R.drawable.ic_check_circle;
                color = R.color.green;
                break;
            case 2:
                statusLogoResId = R.drawable.ic_fail_circle;
                color = R.color.red;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // getDrawable may return null, in which case the status image view is cleared.
        Drawable statusLogo = ContextCompat.getDrawable(context, statusLogoResId);
        int tintColor = ContextCompat.getColor(context, color);
        if (statusLogo != null) {
            // mutate gives this row its own drawable state, so tinting one row's icon does not
            // recolor the same icon anywhere else.
            Drawable mutate = statusLogo.mutate();
            if (mutate != null) {
                Drawable statusLogo2 = mutate;
                // MULTIPLY multiplies the icon's pixels by the tint color, so white areas take the
                // color while transparent areas stay clear.
                statusLogo2.setTintMode(PorterDuff.Mode.MULTIPLY);
                statusLogo2.setTint(tintColor);
            }
        }

        ((AppCompatImageView) holder.binding.imageViewStatus).setImageDrawable(statusLogo);
        ((AppCompatImageView) holder.binding.imageViewChevron).setVisibility(mediatorHabit.status == MediatorHabit.Status.None ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the row binding so that onBindViewHolder and MediatorChevronClickAction can reach
     * child views without lookups.
     */
    public final class HabitViewHolder extends RecyclerView.ViewHolder {
        public final ListItemMediatorHabitBinding binding;

        public HabitViewHolder(ListItemMediatorHabitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
