/*
 * Injection entry point that MediatorFragmentBase.inject calls to fill in a MediatorFragment's
 * dependencies.
 */
package ui.mediator;

public interface MediatorComponent {

    void inject(MediatorFragment mediatorFragment);
}
