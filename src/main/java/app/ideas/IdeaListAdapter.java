/*
 * RecyclerView adapter for a list of Idea objects, each row inflated from list_item_idea with
 * name, description and chevron views. onCreateViewHolder inflates a row and checks that those
 * views exist, and onBindViewHolder fills the texts and installs a debounced click handler built
 * from IdeaClickAction, which forwards the idea to listener. The list is kept by reference, so
 * changes to it show only after the adapter is notified.
 */
package app.ideas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Idea;

import com.pritedor.time.tracker.databinding.ListItemIdeaBinding;

import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class IdeaListAdapter extends RecyclerView.Adapter {
    public final IdeaClickListener listener;
    public final List<Idea> ideas;

    public IdeaListAdapter(IdeaClickListener ideaClickListener, List<Idea> list) {
        this.listener = ideaClickListener;
        this.ideas = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        IdeaViewHolder viewHolder = (IdeaViewHolder) holder;
        Idea idea = this.ideas.get(n);
        ConstraintLayout layout = viewHolder.binding.getRoot();
        // A new action per bind, so a recycled holder's click reports the idea bound last, not the
        // first one it showed.
        ViewExtensionsKt.setDebouncedClickListener(layout, 0L, new IdeaClickAction(this, idea), 1);
        ((TextView) viewHolder.binding.textViewName).setText(idea.getName());
        ((TextView) viewHolder.binding.textViewDescription).setText(idea.getDescription());
    }

    @Override
    public IdeaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_idea, viewGroup, false);
        // missingId always holds the id about to be checked, so the exception names the first
        // absent view; e.g. with the chevron present but no description view, the message names
        // text_view_description.
        int missingId = R.id.image_view_chevron;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_view_chevron);
        if (appCompatImageView != null) {
            missingId = R.id.text_view_description;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_description);
            if (descriptionView != null) {
                missingId = R.id.text_view_name;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_name);
                if (nameView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    // Reached only once all three required views were found.
                    return new IdeaViewHolder(ListItemIdeaBinding.bind(constraintLayout));
                }
            }
        }
        // Thrown only when the inflated layout lacks one of the required child views.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        // Bound positions run from 0 to size - 1, so onBindViewHolder can index ideas directly.
        return this.ideas.size();
    }

    public final class IdeaViewHolder
    extends RecyclerView.ViewHolder {
        public final ListItemIdeaBinding binding;

        public IdeaViewHolder(ListItemIdeaBinding listItemIdeaBinding) {
            super(listItemIdeaBinding.getRoot());
            this.binding = listItemIdeaBinding;
        }
    }

    public interface IdeaClickListener {
        void onIdeaClick(Idea idea);
    }
}
