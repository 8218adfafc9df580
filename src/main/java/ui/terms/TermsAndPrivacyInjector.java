package ui.terms;

/**
 * Generated injector of TermsAndPrivacyDialogFragment; HiltDialogFragment casts the fragment
 * component to it.
 */
public interface TermsAndPrivacyInjector {
    void inject(TermsAndPrivacyDialogFragment fragment);
}
