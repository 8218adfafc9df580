package app.di.component;

import com.pritedor.time.tracker.presentation.feature.tag_crud.DialogFragmentSynoVex;

/**
 * Generated injector of DialogFragmentSynoVex; its Hilt base casts the fragment component to it.
 */
public interface SynoVexInjector {
    void injectSynoVex(DialogFragmentSynoVex dialogFragmentSynoVex);
}
