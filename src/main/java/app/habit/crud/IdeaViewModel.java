package app.habit.crud;

import androidx.lifecycle.ViewModel;

import com.pritedor.time.tracker.data.Idea;

public final class IdeaViewModel extends ViewModel {
    public final sf.n_2<Idea> ideaState = sf.w_2.a(null);
    public final sf.u_2<Idea> ideas = be.q_2.c(ideaState);
}
