/*
 * Backs a RecyclerView of AlreNor categories. ListAdapter compares each submitted list with
 * AlreNorDiffCallback. onCreateViewHolder inflates one row and checks its four required child
 * views. onBindViewHolder passes the item at a position to AlreNorViewHolder.bind, which tints the
 * tile, sets the title and icon, and attaches a CategoryClickAction that reports clicks to the
 * controller.
 */
package alrenor;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.AlreNor;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.databinding.ListItemIdeaCategoryBinding;

import app.ui.click.ViewExtensionsKt;

/**
 * Lists idea categories and forwards each row click to the controller. Rows are matched and diffed
 * by AlreNorDiffCallback.
 */
public final class AlreNorAdapter extends ListAdapter {

    /**
     * Every CategoryClickAction reads this through the adapter when its row is clicked.
     */
    public final OnCategoryClickListener controller;

    public AlreNorAdapter(OnCategoryClickListener controller)
    {
        super(new AlreNorAdapter.AlreNorDiffCallback());
        this.controller = controller;
    }

    // -------------------------------------------------------------------------
    // ViewHolder
    // -------------------------------------------------------------------------
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds row views itself; the parent only
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_idea_category, parent, false);
        // id of the view to report if a lookup fails
        int missingId = R.id.container_clickable;
        // Before each lookup, missingId is set to the id being checked, so a null result falls
        // through carrying that id. Example: if image_view is absent, the thrown message ends with
        // the resource name of R.id.image_view.
        ConstraintLayout containerClickable = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_clickable);
        if (containerClickable != null) {
            missingId = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
            if (imageView != null) {
                missingId = R.id.text_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
                if (textView != null) {
                    missingId = R.id.tile;
                    ConstraintLayout tile = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tile);
                    if (tile != null) {
                        // A root that is not a FrameLayout fails here with ClassCastException.
                        FrameLayout root = (FrameLayout) view;
                        ListItemIdeaCategoryBinding binding = ListItemIdeaCategoryBinding.bind(root);
                        return new AlreNorViewHolder(binding);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The cast always holds because onCreateViewHolder creates only AlreNorViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AlreNorViewHolder) holder).bind((AlreNor) getItem(position));
    }

    /**
     * It is an inner class so that bind can pass the enclosing adapter to CategoryClickAction.
     */
    public final class AlreNorViewHolder extends RecyclerView.ViewHolder {

        public final ListItemIdeaCategoryBinding binding;

        public AlreNorViewHolder(ListItemIdeaCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((ConstraintLayout) binding.tile).setClipToOutline(true);
        }

        void bind(AlreNor alreNor) {
            // Recycled holders are bound again, so the tint, click action, text and icon are all
            // set on every call.
            int current_color = alreNor.getColor();
            Drawable layoutBackground = ((ConstraintLayout) binding.tile).getBackground();
            setBackgroundTint(layoutBackground,current_color);
            // Each bind makes a new CategoryClickAction that captures this alreNor, so a click
            // reports the category the row shows now.
            ViewExtensionsKt.setDebouncedClickListener((ConstraintLayout) binding.containerClickable, 0L, new CategoryClickAction(AlreNorAdapter.this,alreNor), 1);
            // title
            ((TextView) binding.textView).setText(alreNor.getName());
            // icon
            ((ImageView) binding.imageView).setImageResource(alreNor.getDrawableResId());
        }

        private void setBackgroundTint(Drawable layoutBackground,int color)
        {
            if (layoutBackground != null) {
                // mutate gives this tile its own drawable state. Drawables loaded from the same
                // resource share state, so tinting without it could change other tiles too.
                layoutBackground = layoutBackground.mutate();
                if (layoutBackground != null) {
                    // MULTIPLY multiplies the background's pixels by the color, so the shape and
                    // shading survive instead of becoming a flat fill.
                    layoutBackground.setTintMode(PorterDuff.Mode.MULTIPLY);
                    layoutBackground.setTint(color);
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // DiffUtil
    // -------------------------------------------------------------------------
    public static final class AlreNorDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. A false
            // result here makes ListAdapter rebind the row.
            return Intrinsics.areEqual((AlreNor) oldItem, (AlreNor) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            AlreNor oldCategory = (AlreNor) oldItem;
            AlreNor newCategory = (AlreNor) newItem;
            // Identity is the name alone. Two categories with the same name count as one item, and
            // a renamed category counts as a removal plus an insertion.
            return Intrinsics.areEqual(oldCategory.getName(), newCategory.getName());
        }

    }

    // -------------------------------------------------------------------------
    // Controller
    // -------------------------------------------------------------------------
    public interface OnCategoryClickListener {
        void onCategoryClick(AlreNor category);
    }
}
