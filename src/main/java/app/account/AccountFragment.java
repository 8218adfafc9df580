package app.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import appbar.AppBarButton;
import appbar.AppBarButtonUpdate;
import appbar.ButtonLocation;

import app.ui.common.NavigationHelper;

import bitmap.CircleCrop;
import bitmap.DownsampleStrategy;

import checks.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;

import executor.Executors;
import functions.Function1;
import ktx.LifecycleScopes;
import navigation.ArgsFactory;
import request.BaseRequestOptions;
import runtime.Reflection;
import stdlib.Lazy;
import stdlib.Unit;
import target.CustomTarget;
import toolbar.AppBarViewModel;
import transition.Transition;

/**
 * Fragment whose app bar start button opens the user account screen. The user view model is shared
 * with the hosting activity.
 */
public abstract class AccountFragment extends BaseAppBarFragment {

    public final Lazy viewModel3;
    public static final int ZERO = 0;

    public AccountFragment() {
        // The store and factory both come from requireActivity(), so all fragments in one activity
        // share one ViewModelUser. It is created on the first getViewModel3() call.
        viewModel3 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelUser.class), () -> ViewModelStoreHelper.viewModelStoreOf(this, "requireActivity().viewModelStore"), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> ViewModelFactoryHelper.defaultFactoryOf(this, "requireActivity().defaultViewModelProviderFactory"));
    }

    public final ViewModelUser getViewModel3() {
        return (ViewModelUser) viewModel3.getValue();
    }

    /**
     * Shows the default person icon, or the user's photo cropped to a circle. Either one opens the
     * account screen when tapped. Nothing changes when T() is false.
     */
    public final void updateAccountIcon(User user) {
        if (!T()) {
            return;
        }
        Function1<View, Unit> callback = view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            NavigationHelper.navigate(R.id.action_global_fragmentUserAccount, ArgsFactory.findNavController(this));
            return Unit.INSTANCE;
        };
        // A null photo URL skips the image load and sets the static icon right away.
        if (user.getPhotoUrl() == null) {
            showBannerWithAction(ButtonLocation.Start, R.drawable.ic_person, getString(R.string.app_bar_button_account_content_description), false, callback);
        } else {
            // Load the user's photo as a round icon for the app bar button
            RequestManager requestManager = Glide.with(this);
            // The person icon is shown as a placeholder while the photo loads.
            BaseRequestOptions options = (RequestBuilder) new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                    .load(user.getPhotoUrl()).placeholder(R.drawable.ic_person);
            // CENTER_INSIDE scales the image first, and CircleCrop then makes it round.
            RequestBuilder builder = (RequestBuilder) options.transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop());
            builder.into(
                new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transitionFactory) {
                        Drawable drawable = (Drawable) resource;
                        Intrinsics.checkNotNullParameter(drawable, "resource");
                        String description = AccountFragment.this.getString(R.string.app_bar_button_account_content_description);
                        AppBarViewModel appBar = AccountFragment.this.getAppBarViewModel();
                        AppBarButton button = new AppBarButton(drawable, description, false, callback, null);
                        appBar.updateButton(AccountFragment.this, new AppBarButtonUpdate(ButtonLocation.Start, button, null));
                    }

                    // Left empty: when the load is cleared, the app bar keeps the button it was
                    // last given.
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                }, null, builder, Executors.MAIN_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Collection of user updates runs only while the view lifecycle is at least STARTED.
        LifecycleScopes.lifecycleScope(lifecycleOwner).launchWhenStarted(new ObserveUserUpdate(this, null));
        View rootView = this.mView;
        // Posting defers the work to a later main-thread message, after view creation returns.
        if (rootView != null) {
            rootView.post(new androidx.activity.c_2(this));
        }
    }

}
