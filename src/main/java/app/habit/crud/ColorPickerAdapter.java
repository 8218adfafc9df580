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

import binding.ErrorDisplayer;

import com.pritedor.time.tracker.R;

import java.util.List;

import palette.ColorPalette;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    public final List<Integer> colors;
    public int selectedColor;
    public final gf.l_2<Integer, ye.p_2> onColorSelected;

    public ColorPickerAdapter(List<Integer> colors, gf.l_2<? super Integer, ye.p_2> onColorSelected) {
        this.colors = colors;
        this.onColorSelected = (gf.l_2<Integer, ye.p_2>) onColorSelected;
        this.selectedColor = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d3.b_2.k(parent, "parent");
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_color, parent, false);
        AppCompatCheckBox checkbox = (AppCompatCheckBox) e.f_2.f(rootView, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.checkbox)
            ));
        }
        ConstraintLayout root = (ConstraintLayout) rootView;
        ErrorDisplayer binding =  new ErrorDisplayer(root, checkbox);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        ColorViewHolder holder = (ColorViewHolder) holder0;
        d3.b_2.k(holder, "holder");
        final int color = colors.get(position);
        // Set checked state
        ((AppCompatCheckBox) holder.binding.child).setChecked(selectedColor == color);

        // Tint the background using porterduff multiply
        Drawable background = ((AppCompatCheckBox) holder.binding.child).getBackground();
        Context context = holder.itemView.getContext();
        d3.b_2.j(context, "itemView.context");
        int tintColor = ColorPalette.resolveColor(context, color);

        if (background != null) {
            Drawable wrappedDrawable = background.mutate();
            if (wrappedDrawable != null) {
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
        int oldIndex = colors.indexOf(selectedColor);
        int newIndex = colors.indexOf(color);
        selectedColor = color;
        if (oldIndex >= 0) notifyItemChanged(oldIndex);
        if (newIndex >= 0) notifyItemChanged(newIndex);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ErrorDisplayer binding;

        public ColorViewHolder(ErrorDisplayer binding0) {
            super(binding0.getRoot());
            binding = binding0;
        }
    }
}
