/*
 * Contract that the generated component is cast to, so it can inject the count picker.
 */
package valuepicker.dialog;

public interface FragmentInjector {
    void injectFragment(ValuePickerCountFragment fragment);
}
