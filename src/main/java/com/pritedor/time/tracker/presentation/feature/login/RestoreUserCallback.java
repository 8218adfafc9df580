/*
 * Receives results from the login view model's restore-or-create work and turns each one into a
 * coroutine on the fragment's view lifecycle scope, which runs once the view is at least STARTED.
 * Each result maps to its own coroutine class: creation started, generic failure, network failure,
 * restored and created. Because results may arrive after the view is gone, three methods return
 * early when getView is null, and onFailed drops any exception raised while launching.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pritedor.time.tracker.data.User;

import kotlin.jvm.internal.Intrinsics;

import login.LoginViewModel;

public final class RestoreUserCallback implements LoginViewModel.Callback {
    /**
     * Fragment whose view lifecycle scope and state every posted coroutine uses.
     */
    public final FragmentLogin login;

    public RestoreUserCallback(FragmentLogin fragmentLogin) {
        this.login = fragmentLogin;
    }

    @Override
    public void onUserCreationStarted() {
        LifecycleOwner viewLifecycleOwner = this.login.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new CreationStartedCoroutine(this.login, null));
    }

    @Override
    public void onFailed() {
        // Any exception from getViewLifecycleOwner or from the launch is caught and dropped, so a
        // failure reported without a view shows nothing.
        try {
            LifecycleOwner viewLifecycleOwner = this.login.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new FailedErrorCoroutine(this.login, null));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onFailedBecauseOfNetwork() {
        // Returns early without a view, because getViewLifecycleOwner would throw and there is no
        // screen to update.
        if (this.login.getView() == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = this.login.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new NetworkErrorCoroutine(this.login, null));
    }

    @Override
    public void onUserRestored(User user) {
        if (this.login.getView() == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = this.login.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The user is passed along so the coroutine can hand it to onLoginSuccess.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new UserRestoredCoroutine(this.login, user, null));
    }

    @Override
    public void onUserCreated(User user) {
        if (this.login.getView() == null) {
            return;
        }
        LifecycleOwner viewLifecycleOwner = this.login.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new UserCreatedCoroutine(this.login, user, null));
    }
}
