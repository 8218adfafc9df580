package app.ideas;

import android.view.View;

import com.pritedor.time.tracker.data.Idea;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IdeaClickAction
extends Lambda
implements Function1<View, Unit> {
    public final IdeaListAdapter adapter;
    public final Idea idea;

    public IdeaClickAction(IdeaListAdapter ideaListAdapter, Idea idea) {
        super(1);
        this.adapter = ideaListAdapter;
        this.idea = idea;
    }

    @Override
    public Unit invoke(View view) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        this.adapter.listener.onIdeaClick(this.idea);
        return Unit.INSTANCE;
    }
}
