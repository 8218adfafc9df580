package ui.terms;

/**
 * HiltDialogFragment.inject casts the generated component to this type.
 */
public interface TermsAndPrivacyInjector {
    void injectTermsAndPrivacy(TermsAndPrivacyDialogFragment fragment);
}
