/*
 * Injection entry point that BaseHiltFragment reaches by casting its generated component.
 */
package renretix;

public interface FragmentInjector {
  void inject(RenreTixFragment fragment);
}
