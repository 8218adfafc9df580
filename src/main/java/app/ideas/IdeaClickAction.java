/*
 * Kotlin one-argument function used as the debounced click handler of an idea row: it hides the
 * keyboard for the clicked view, then passes the bound idea to the adapter's listener.
 */
package app.ideas;

import android.view.View;
import app.util.ViewUtils;

import com.pritedor.time.tracker.data.Idea;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IdeaClickAction
extends Lambda
implements Function1 {
    public final IdeaListAdapter adapter;
    public final Idea idea;

    public IdeaClickAction(IdeaListAdapter ideaListAdapter, Idea idea) {
        // 1 is the function's arity.
        super(1);
        this.adapter = ideaListAdapter;
        this.idea = idea;
    }

    @Override
    public Object invoke(Object object) {
        View view = (View) object;
        ViewUtils.hideKeyboard(view);
        this.adapter.listener.onIdeaClick(this.idea);
        return Unit.INSTANCE;
    }
}
