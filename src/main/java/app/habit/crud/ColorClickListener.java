package app.habit.crud;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ui.ViewUtils;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPickerAdapter adapter;
    public final int position;

    public ColorClickListener(ColorPickerAdapter.ColorViewHolder holder, ColorPickerAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter.ColorViewHolder holder = this.holder;
        ColorPickerAdapter adapter = this.adapter;
        int position = this.position;
        d3.b_2.k(holder, "");
        d3.b_2.k(adapter, "");
        d3.b_2.j(view, "");
        ViewUtils.performClickFeedback(view);
        if (!((AppCompatCheckBox) holder.binding.child).isChecked()) {
            adapter.selectColor(position);
            adapter.onColorSelected.m(position);
        }
    }
}
