package com.pritedor.time.tracker.presentation.feature.login;

/**
 * Generated injector of FragmentLogin; BaseLoginFragment casts the fragment component to it.
 */
public interface FragmentLoginInjector {
    void injectLogin(FragmentLogin fragmentLogin);
}
