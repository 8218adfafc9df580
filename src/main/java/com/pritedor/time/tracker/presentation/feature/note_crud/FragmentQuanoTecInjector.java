/*
 * Declares the injection entry point for FragmentQuanoTec instances.
 */
package com.pritedor.time.tracker.presentation.feature.note_crud;

public interface FragmentQuanoTecInjector {
    void injectQuanoTec(FragmentQuanoTec fragment);
}
