package app.ui.mediator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.k_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.v_2;

import app.ui.click.ViewExtensionsKt;
import com.pritedor.time.tracker.R;
import databinding.ListItemMediatorHabitBinding;
import e.f_2;
import ui.mediator.MediatorHabit;

/**
 * List adapter for MediatorHabit rows. Only rows whose status is None are clickable and show the
 * chevron.
 */
public final class HabitMediatorAdapter extends v_2 {

    public static final class HabitDiffCallback extends n_2.d_2 {
        @Override
        public boolean a(Object o1, Object o2) {
            MediatorHabit first = (MediatorHabit) o1;
            MediatorHabit second = (MediatorHabit) o2;
            return d3.b_2.f(first, second);
        }

        @Override
        public boolean b(Object o1, Object o2) {
            MediatorHabit mediatorHabit = (MediatorHabit) o1;
            MediatorHabit newMediatorHabit = (MediatorHabit) o2;
            return d3.b_2.f(mediatorHabit.habit.getId(), newMediatorHabit.habit.getId());
        }
    }

    public final OnMediatorHabitClickListener controller;

    public interface OnMediatorHabitClickListener {
        void onHabitSelected(MediatorHabit habit);
    }

    public HabitMediatorAdapter(OnMediatorHabitClickListener controller) {
        super(new HabitDiffCallback());
        d3.b_2.k(controller, "controller");
        this.controller = controller;
    }

    @Override
    public RecyclerView.b0_2 j(ViewGroup parent, int viewType) {
        d3.b_2.k(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mediator_habit, parent, false);
        // missingId is set before each lookup so the exception names the view that was absent.
        int missingId = R.id.image_view_chevron;
        AppCompatImageView imageViewChevron = (AppCompatImageView) f_2.f(view, R.id.image_view_chevron);
        if (imageViewChevron != null) {
            missingId = R.id.image_view_status;
            AppCompatImageView imageViewStatus = (AppCompatImageView) f_2.f(view, R.id.image_view_status);
            if (imageViewStatus != null) {
                missingId = R.id.text_view;
                AppCompatTextView textView = (AppCompatTextView) f_2.f(view, R.id.text_view);
                if (textView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    ListItemMediatorHabitBinding binding = new ListItemMediatorHabitBinding(root, imageViewChevron, imageViewStatus, textView);
                    return new HabitViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void i(RecyclerView.b0_2 viewHolder, int position) {
        HabitViewHolder holder = (HabitViewHolder) viewHolder;
        d3.b_2.k(holder, "holder");
        MediatorHabit mediatorHabit = (MediatorHabit) c.f.get(position);
        d3.b_2.j(mediatorHabit, "getItem(position)");
        d3.b_2.k(mediatorHabit, "mediatorHabit");
        AppCompatTextView textView = (AppCompatTextView) holder.binding.textView;
        textView.setText(mediatorHabit.habit.getName());

        // Holders are recycled, so the enabled state is set on every bind. Disabling the root
        // keeps an earlier listener on a reused holder from firing.
        if (mediatorHabit.status == MediatorHabit.Status.None) {
            holder.binding.getRoot().setEnabled(true);
            ConstraintLayout root = holder.binding.getRoot();
            d3.b_2.j(root, "layout.root");
            // 0L is ignored here because mask 1 selects the 600 ms default interval.
            ViewExtensionsKt.setDebouncedClickListener(root,
                    0L,
                    new MediatorChevronClickAction(holder, this, mediatorHabit),
                    1);
        } else {
            holder.binding.getRoot().setEnabled(false);
        }

        int statusLogoResId;
        int color;
        Context context = holder.a.getContext();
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
                // Any other ordinal throws, so a new Status value needs its own case here.
                throw new p1.c_2();
        }

        Drawable statusLogo = k_2.c(context, statusLogoResId);
        int tintColor = a0.a_2.c_2.a(context, color);
        if (statusLogo != null) {
            // mutate gives this row its own drawable state. Tinting it then leaves the shared
            // cached drawable used by other rows unchanged.
            Drawable mutate = statusLogo.mutate();
            if (mutate != null) {
                Drawable statusLogo2 = mutate;
                // MULTIPLY keeps the icon's alpha while applying the colour.
                statusLogo2.setTintMode(PorterDuff.Mode.MULTIPLY);
                statusLogo2.setTint(tintColor);
            }
        }

        ((AppCompatImageView) holder.binding.imageViewStatus).setImageDrawable(statusLogo);
        ((AppCompatImageView) holder.binding.imageViewChevron).setVisibility(mediatorHabit.status == MediatorHabit.Status.None ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the binding so binds reuse the views found when the holder was created.
     */
    public final class HabitViewHolder extends RecyclerView.b0_2 {
        public final ListItemMediatorHabitBinding binding;

        public HabitViewHolder(ListItemMediatorHabitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
