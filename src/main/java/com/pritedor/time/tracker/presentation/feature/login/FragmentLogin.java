/*
 * Login screen that restores an existing user or creates a new one, then hands the user to the
 * shared user view model and moves on to the habit list. The flow starts from onViewCreated, or
 * from onResume when the login view model's restored flag is set. restoreUser then launches a
 * view-lifecycle coroutine that starts RestoreOrCreateUserCoroutine in the login view model's
 * scope, with a RestoreUserCallback. The callback posts small coroutines back to the view
 * lifecycle, which update the text, show error dialogs or call onLoginSuccess. The binding is set
 * in onCreateView and cleared in onDestroyView, so all UI updates must run while the view exists.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.account.ViewModelFactoryHelper;
import app.account.ViewModelStoreHelper;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.databinding.FragmentLoginBinding;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import login.BaseLoginFragment;
import login.LoginViewModel;

import app.login.RestoreOrCreateUserCoroutine;

import app.ui.common.NavigationHelper;

public final class FragmentLogin extends BaseLoginFragment {
    public static final int UNSET_INDEX = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; other classes in this package read it
     * directly and assert that it is non-null.
     */
    public FragmentLoginBinding binding;
    public final String tag;
    /**
     * Login view model kept in this fragment's own store, built through the producer classes in
     * this package.
     */
    public final Lazy viewModelLazy;
    public final Lazy userViewModelLazy;

    /**
     * Success path shared by the restore and creation cases. It shows the message whose resource
     * id is i and hides the spinner (4 is View.INVISIBLE, so the spinner keeps its layout space).
     * It then publishes the user, starts observing it, sets up the tracking notification and
     * navigates to the habit list. The host activity must be ActivityMain, or the cast throws.
     */
    public static final void onLoginSuccess(FragmentLogin fragmentLogin, User user, int i) {
        FragmentLoginBinding multiRoleHolder = fragmentLogin.binding;
        Intrinsics.checkNotNull(multiRoleHolder);
        ((TextView) multiRoleHolder.textView).setText(fragmentLogin.getResources().getString(i));
        FragmentLoginBinding multiRoleHolder2 = fragmentLogin.binding;
        Intrinsics.checkNotNull(multiRoleHolder2);
        ((ProgressBar) multiRoleHolder2.progressCircular).setVisibility(4);
        ViewModelUser userViewModel = fragmentLogin.getUserViewModel();
        userViewModel.getMutableUser().tryEmit(user);
        fragmentLogin.getUserViewModel().startObserveUser();
        ((ActivityMain) fragmentLogin.requireActivity()).setupRunningTimeTrackingNotification();
        NavigationHelper.navigateTo(R.id.action_fragmentLogin_to_fragmentHabitList, NavHostFragment.findNavController(fragmentLogin));
    }

    @Override
    public void hideLoadingIndicator() {
        getViewModel().fabCountSource.tryEmit(8);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view returned by super is discarded; the inflated login layout is returned instead.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with no parent and attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_login, null, false);
        // id records the child being checked, so the exception below names the first missing view.
        int id = R.id.progress_circular;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_circular);
        if (progressBar != null) {
            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (textView != null) {
                FragmentLoginBinding inflate = FragmentLoginBinding.bind(view);
                this.binding = inflate;
                Intrinsics.checkNotNull(inflate);
                FrameLayout root = inflate.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "layout.root");
                return root;
            }
        }
        // Reached only when progress_circular or text_view is missing from the layout; it fails
        // fast with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; any code that runs later must handle a null
        // binding.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Success sets restored to true, so returning to this screen after a login reruns the flow
        // once; clearing the flag first prevents further runs until the next success.
        if (getLoginViewModel().restored) {
            getLoginViewModel().restored = false;
            restoreUser();
        }
    }

    public FragmentLogin() {
        this.tag = "FragmentLogin";
        // All three producers below share ownerLazy, so the store, the creation extras and the
        // factory all come from this fragment as owner.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // LazyThreadSafetyMode.NONE does no locking, so this lazy should be read from a single
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProducer(ownerProducer));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProducer(ownerLazy), new DefaultExtrasProducer(null, ownerLazy),
        new ViewModelFactoryProducer(this, ownerLazy));
        // The user view model is the activity's, shared with the other screens.
        this.userViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelUser.class), () -> ViewModelStoreHelper.viewModelStoreOf(this, "requireActivity().viewModelStore"), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> ViewModelFactoryHelper.defaultFactoryOf(this, "requireActivity().defaultViewModelProviderFactory"));
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    @Override
    public void bindViews() {
        getViewModel().countSource.tryEmit(0);
    }

    @Override
    public void observeState() {
    }

    /**
     * The first call creates or fetches the LoginViewModel from the fragment's store; later calls
     * return the same instance.
     */
    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Resolves through requireActivity, so the first call needs the fragment to be attached to an
     * activity.
     */
    public final ViewModelUser getUserViewModel() {
        return (ViewModelUser) this.userViewModelLazy.getValue();
    }

    /**
     * getViewLifecycleOwner throws outside the span between onCreateView and onDestroyView, so
     * this must be called while the view exists; launchWhenStarted holds the body until the view
     * lifecycle is at least STARTED.
     */
    public final void restoreUser() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new RestoreUserCoroutine(null));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The flag is cleared before restoring so that onResume, which follows onViewCreated, does
        // not start a second restore.
        getLoginViewModel().restored = false;
        restoreUser();
    }

    /**
     * Body of the coroutine started by restoreUser; it only hands the work off and completes at
     * once.
     */
    @DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
    final class RestoreUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public RestoreUserCoroutine(Continuation<? super RestoreUserCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RestoreUserCoroutine((Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return ((RestoreUserCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            int unused = FragmentLogin.UNSET_INDEX;
            LoginViewModel viewModel = FragmentLogin.this.getLoginViewModel();
            RestoreUserCallback callback = new RestoreUserCallback(FragmentLogin.this);
            // The restore runs in the view model's scope, so it is not cancelled when the view
            // lifecycle ends; results come back through the callback, which is why most callback
            // methods check for a view before posting UI work.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RestoreOrCreateUserCoroutine.restoreOrCreateUser(callback, continuation));
            return Unit.INSTANCE;
        }
    }
}
