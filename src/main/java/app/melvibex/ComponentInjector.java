/*
 * Injection entry point exposed by the generated component, which BaseHiltFragment calls once on
 * attach.
 */
package app.melvibex;

public interface ComponentInjector {

    void inject(MelviBexFragment melviBexFragment);

}
