/*
 * Shows the user's account button at the start of the app bar, and a tap on it opens the user
 * account screen. The user view model is scoped to the host activity, so every fragment built on
 * this base reads the same user stream. After the view is created, a coroutine watches user
 * updates. A posted task also draws the button once from the last cached user, or starts a
 * coroutine to fetch the user when the cache is empty. With no photo URL the button shows a person
 * icon; otherwise a circle-cropped photo is loaded and sent to the app bar through the FAB view
 * model.
 */
package app.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import appbar.AppBarButton;
import appbar.AppBarButtonUpdate;
import appbar.ButtonLocation;




import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import app.fab.FabViewModel;
import app.ui.common.NavigationHelper;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class AccountFragment extends BaseDialogFragment {

    /**
     * The value is built lazily as the activity-scoped ViewModelUser, using the activity's store,
     * creation extras and default factory, so it outlives this fragment. Each supplier calls
     * requireActivity(), so the first read must happen while the fragment is attached.
     */
    public final Lazy viewModel3;
    public static final int ZERO = 0;

    public AccountFragment() {
        viewModel3 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelUser.class), () -> ViewModelStoreHelper.viewModelStoreOf(this, "requireActivity().viewModelStore"), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> ViewModelFactoryHelper.defaultFactoryOf(this, "requireActivity().defaultViewModelProviderFactory"));
    }

    public final ViewModelUser getViewModel3() {
        return (ViewModelUser) viewModel3.getValue();
    }

    public final void updateAccountIcon(User user) {
        // Returns early when the fragment is not attached, because getString below needs the
        // fragment's context.
        if (!isAdded()) {
            return;
        }
        // Both branches use this same tap action, which navigates to the user account screen
        // through this fragment's nav controller.
        Function1<View, Unit> callback = view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            NavigationHelper.navigateTo(R.id.action_global_fragmentUserAccount, NavHostFragment.findNavController(this));
            return Unit.INSTANCE;
        };
        // With no photo URL, the inherited showBannerWithAction places the bundled person icon at
        // the start location.
        if (user.getPhotoUrl() == null) {
            showBannerWithAction(ButtonLocation.Start, R.drawable.ic_person, getString(R.string.app_bar_button_account_content_description), false, callback);
        } else {
            // Load the user's photo as a round icon for the app bar button
            RequestManager requestManager = Glide.with(this);
            BaseRequestOptions options = requestManager
                    .load(user.getPhotoUrl()).placeholder(R.drawable.ic_person);
            // The placeholder shows the person icon until the load finishes; circleCrop then cuts
            // the loaded image to a circle.
            RequestBuilder builder = (RequestBuilder) options.circleCrop();
            builder.into(
                new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transitionFactory) {
                        Drawable drawable = (Drawable) resource;
                        Intrinsics.checkNotNullParameter(drawable, "resource");
                        String description = AccountFragment.this.getString(R.string.app_bar_button_account_content_description);
                        FabViewModel appBar = AccountFragment.this.getViewModel();
                        AppBarButton button = new AppBarButton(drawable, description, false, callback, null);
                        appBar.emitEvent(AccountFragment.this, new AppBarButtonUpdate(ButtonLocation.Start, button, null));
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // launchWhenStarted suspends the observer below STARTED and cancels it when the view
        // lifecycle is destroyed.
        LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted((scope, continuation) -> ObserveUserUpdateKt.observeUserUpdate(this, continuation));
        View rootView = getView();
        if (rootView != null) {
            // The post runs after the current frame work. The replay cache holds users already
            // emitted, and lastOrNull returns null when nothing has been emitted yet.
            rootView.post(() -> {
                User user = CollectionsKt.lastOrNull(getViewModel3().getUser().getReplayCache());
                // With no cached user, a coroutine tied to the view lifecycle fetches the user
                // instead of drawing now.
                if (user == null) {
                    LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted((scope, continuation) -> UpdateUserButtonKt.updateUserButton(this, continuation));
                    return;
                }
                updateAccountIcon(user);
            });
        }
    }

}
