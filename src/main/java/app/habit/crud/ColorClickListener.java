/*
 * Handles a tap on one swatch of the color picker. It gives click feedback and, only if the swatch
 * is not already checked, marks it selected in the adapter and reports it through the adapter's
 * selection callback.
 */
package app.habit.crud;

import app.util.ViewUtils;
import android.view.View;


public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPickerAdapter adapter;
    /**
     * Holds the color value the adapter passes in at bind time. selectColor and the callback both
     * receive this value.
     */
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "");
        ViewUtils.performClickFeedback(view);
        if (!holder.binding.checkbox.isChecked()) {
            adapter.selectColor(position);
            adapter.onColorSelected.invoke(position);
        }
    }
}
