package app.ideas;

import android.view.View;

import com.pritedor.time.tracker.data.Idea;

import gf.l_2;

import hf.i_2;

import ye.p_2;

public final class IdeaClickAction
extends i_2
implements l_2 {
    public final IdeaListAdapter adapter;
    public final Idea idea;

    public IdeaClickAction(IdeaListAdapter ideaListAdapter, Idea idea) {
        super(1);
        this.adapter = ideaListAdapter;
        this.idea = idea;
    }

    @Override
    public Object m(Object object) {
        View view = (View) object;
        s7.d_2.s(view);
        this.adapter.listener.onIdeaClick(this.idea);
        return p_2.a;
    }
}
