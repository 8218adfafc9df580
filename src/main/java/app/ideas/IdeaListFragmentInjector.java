package app.ideas;

import com.pritedor.time.tracker.presentation.feature.idea_list.FragmentIdeaList;

/**
 * Classes implementing this interface can inject this fragment
 */
public interface IdeaListFragmentInjector {

  /**
   * Injects the dependencies of the given fragment.
   */
  void inject(FragmentIdeaList fragment);
}
