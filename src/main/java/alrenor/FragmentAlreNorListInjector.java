package alrenor;

import com.pritedor.time.tracker.presentation.feature.idea_category_list.FragmentAlreNorList;

/**
 * The generated component is cast to this interface in
 * HiltFragmentAlreNorList.injectIfNeeded.
 */
public interface FragmentAlreNorListInjector {
    // Injects the fragment's dependencies.
    void inject(FragmentAlreNorList fragment);
}
