/*
 * Shows color swatches in a RecyclerView and tracks one selected color by its value, not by its
 * row. Binding checks the swatch whose color equals selectedColor, tints its checkbox background,
 * and attaches a ColorClickListener. That listener calls selectColor, which records the color and
 * refreshes the affected rows, and then invokes onColorSelected.
 */
package app.habit.crud;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.R;

import com.pritedor.time.tracker.databinding.ListItemColorBinding;

import java.util.List;

import colors.ColorUtils;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    public final List<Integer> colors;
    public int selectedColor;
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onColorSelected;

    public ColorPickerAdapter(List<Integer> colors, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onColorSelected) {
        this.colors = colors;
        this.onColorSelected = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onColorSelected;
        // -1 means nothing is selected yet, so no swatch is checked on the first bind unless -1
        // itself is in the list.
        this.selectedColor = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_color, parent, false);
        AppCompatCheckBox checkbox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.checkbox);
        // The item layout must contain the checkbox, so inflation stops here and puts the resource
        // name in the message.
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.checkbox)
            ));
        }
        ConstraintLayout root = (ConstraintLayout) rootView;
        ListItemColorBinding binding = ListItemColorBinding.bind(root);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ColorViewHolder holder = (ColorViewHolder) holder0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        final int color = colors.get(position);
        // Set checked state
        holder.binding.checkbox.setChecked(selectedColor == color);

        // Tint the background using porterduff multiply
        Drawable background = holder.binding.checkbox.getBackground();
        Context context = holder.itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        int tintColor = ColorUtils.resolveColor(context, color);

        if (background != null) {
            // mutate gives this row's drawable its own state, so tinting one swatch does not
            // recolor others that share the same background resource.
            Drawable wrappedDrawable = background.mutate();
            if (wrappedDrawable != null) {
                // MULTIPLY combines the tint with the drawable's own pixels instead of replacing
                // them.
                wrappedDrawable.setTintMode(PorterDuff.Mode.MULTIPLY);
                wrappedDrawable.setTint(tintColor);
            }
        }

        // Handle click
        holder.binding.getRoot().setOnClickListener(new ColorClickListener(holder, this, color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final void selectColor(int color) {
        // Example: with colors [red, green, blue] and red selected, selecting blue refreshes rows
        // 0 and 2 and leaves the rest untouched. On the first pick oldIndex is -1 and is skipped.
        // indexOf finds only the first occurrence of a repeated color.
        int oldIndex = colors.indexOf(selectedColor);
        int newIndex = colors.indexOf(color);
        selectedColor = color;
        if (oldIndex >= 0) notifyItemChanged(oldIndex);
        if (newIndex >= 0) notifyItemChanged(newIndex);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ListItemColorBinding binding;

        public ColorViewHolder(ListItemColorBinding binding0) {
            super(binding0.getRoot());
            binding = binding0;
        }
    }
}
