/*
 * Base class for destination screens shown inside a nav host: it reaches a FabViewModel held by
 * the parent fragment, sends it button, banner, loading and title updates, and builds two
 * bottom-sheet dialogs. Subclasses supply bindViews and observeState. onResume runs those two and
 * then hideLoadingIndicator, and the nav host runs the same three steps when this fragment becomes
 * its current destination. onStart restarts a single coroutine that watches button visibility
 * while the view is started. setToolbarTitle only takes effect once the nav host has recorded this
 * fragment as the view model's currentDestination.
 */
package app.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import appbar.AppBarButton;
import appbar.AppBarButtonUpdate;
import appbar.ButtonLocation;

import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import app.ui.click.ViewExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.R;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import app.fab.FabViewModel;

import app.zalberen.ZalbeRenButton;
import app.zalberen.ZalbeRenButtonUpdate;
import app.zalberen.ZalbeRenLocation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.presentation.feature.login.DefaultExtrasProducer;
import com.pritedor.time.tracker.presentation.feature.login.ViewModelFactoryProducer;
import com.pritedor.time.tracker.presentation.feature.login.ViewModelStoreProducer;

import app.util.UtilsKt;

import java.util.Objects;

import kotlinx.coroutines.Job;

public abstract class BaseDialogFragment extends BaseFragment {
    /**
     * The view model is resolved on the first getViewModel call, not in the constructor, because
     * requireParentFragment throws until the fragment is attached to a parent.
     */
    public final Lazy viewModel$delegate;
    /**
     * Handle of the visibility collector started in onStart, kept so that a later start can cancel
     * it.
     */
    private Job buttonsVisibilityJob;

    public BaseDialogFragment() {
        // The nav host is the owner, so every destination shares the host's FabViewModel.
        Lazy lazy = LazyKt.lazy(() -> requireParentFragment());
        // The store, the extras and the factory all come from the same lazy parent, so the model
        // returned is the one that parent holds.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FabViewModel.class), new ViewModelStoreProducer(lazy), new DefaultExtrasProducer(null, lazy), new ViewModelFactoryProducer(this, lazy));
    }

    /**
     * Fills in the default for z when the caller left it out and passes everything else on to
     * showBannerWithAction; obj is ignored. For example, a mask of 9 turns z to false, while a
     * mask of 0 keeps the z that was passed.
     */
    public static void showBannerWithActionDefault(BaseDialogFragment baseDialogFragment, ButtonLocation buttonLocation, int i, String str, boolean z, Function1 function1, int i2, Object obj) {
        // bit 3 of the mask marks the omitted boolean argument
        if ((i2 & 8) != 0) {
            z = false;
        }
        baseDialogFragment.showBannerWithAction(buttonLocation, i, str, z, function1);
    }

    /**
     * Unlike the banner helper, this builds the update itself. It loads drawable i, wraps it with
     * str, the click action and z in a ZalbeRenButton, and sends a Show update for
     * zalbeRenLocation. A mask of 8 makes z false, and obj is unused.
     */
    public static void showZalbeRenButton$default(BaseDialogFragment baseDialogFragment, ZalbeRenLocation zalbeRenLocation, int i, String str, boolean z, Function0 function0, int i2, Object obj) {
        // bit 3 of the mask marks the omitted boolean argument
        if ((i2 & 8) != 0) {
            z = false;
        }
        FabViewModel viewModel = baseDialogFragment.getViewModel();
        Context context = baseDialogFragment.requireContext();
        Drawable drawable = AppCompatResources.getDrawable(context, i);
        // Throws if resource i yields no drawable, instead of building a button with no icon.
        Intrinsics.checkNotNull(drawable);
        viewModel.updateFabVisibility(baseDialogFragment, new ZalbeRenButtonUpdate(ZalbeRenButtonUpdate.UpdateType.Show, zalbeRenLocation, new ZalbeRenButton(drawable, str, function0, null, z, null), null));
    }

    public final FabViewModel getViewModel() {
        return (FabViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Sends one Hide update each for the Start, Center and End locations, in that order.
     */
    public final void hideAllBanners() {
        hideBanner(ZalbeRenLocation.Start);
        hideBanner(ZalbeRenLocation.Center);
        hideBanner(ZalbeRenLocation.End);
    }

    public final void hideBanner(ZalbeRenLocation zalbeRenLocation) {
        FabViewModel viewModel = getViewModel();
        viewModel.updateFabVisibility(this, new ZalbeRenButtonUpdate(ZalbeRenButtonUpdate.UpdateType.Hide, zalbeRenLocation, null, null));
    }

    public void hideLoadingIndicator() {
        // Pushes the value 8 into the shared count source. tryEmit does not suspend, so it can be
        // called from a lifecycle callback.
        getViewModel().fabCountSource.tryEmit(8);
    }

    /**
     * Loads icon i and builds an AppBarButton from it with the description, flag z and the click
     * callback. It then hands the button to the view model as an update for location, with this
     * fragment as the sender.
     */
    public final void showBannerWithAction(ButtonLocation location, int i, String contentDescription, boolean z, Function1<? super View, Unit> callback) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(contentDescription, "contentDescription");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FabViewModel viewModel = getViewModel();
        Context context = requireContext();
        Drawable drawable = AppCompatResources.getDrawable(context, i);
        Intrinsics.checkNotNull(drawable);
        AppBarButton appBarButton = new AppBarButton(drawable, contentDescription, z, callback, null);
        viewModel.emitEvent(this, new AppBarButtonUpdate(location, appBarButton, null));
    }

    /**
     * Shows a bottom sheet with title str, cancel text str2 and confirm text str3, and tints the
     * confirm button with colour i. Cancel only dismisses the sheet; confirm passes the dialog to
     * function1. Throws if the layout lacks any of the three views.
     */
    public final void showConfirmationDialog(String str, String str2, String str3, int i, Function1<? super BottomSheetDialog, Unit> function1) {
        UtilsKt.hideKeyboardFromFragment(this);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View inflate = getLayoutInflater().inflate(R.layout.dialog_action_confirmation, null, false);
        // i2 follows the ID being looked up, so the exception at the end names the first missing
        // view. For example, if button_cancel is found but button_confirm is not, i2 holds
        // button_confirm's ID.
        int i2 = R.id.button_cancel;
        Button button = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_cancel);
        if (button != null) {
            i2 = R.id.button_confirm;
            Button button2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_confirm);
            if (button2 != null) {
                i2 = R.id.text_view_title;
                TextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_view_title);
                if (textView != null) {
                    // The layout root is cast to LinearLayout and becomes the sheet's content.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    textView.setText(str);
                    button.setText(str2);
                    button2.setText(str3);
                    // A single empty state set matches every state, so colour i applies to the
                    // confirm button in all of its states.
                    button2.setBackgroundTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{i}));
                    ViewExtensionsKt.setDebouncedClickListener(button2, 0L, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            Intrinsics.checkNotNullParameter(view, "");
                            view.performHapticFeedback(3);
                            // The sheet is not dismissed here; function1 receives it and decides
                            // when to close it.
                            function1.invoke(bottomSheetDialog);
                            return Unit.INSTANCE;
                        }
                    }, 1);
                    ViewExtensionsKt.setDebouncedClickListener(button, 0L, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            Intrinsics.checkNotNullParameter(view, "");
                            view.performHapticFeedback(3);
                            bottomSheetDialog.dismiss();
                            return Unit.INSTANCE;
                        }
                    }, 1);
                    bottomSheetDialog.setContentView(linearLayout);
                    bottomSheetDialog.show();
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * Sends an update for buttonLocation that carries no button.
     */
    public final void showLocationBanner(ButtonLocation buttonLocation) {
        FabViewModel viewModel = getViewModel();
        viewModel.emitEvent(this, new AppBarButtonUpdate(buttonLocation, null, null));
    }

    /**
     * Shows a bottom sheet titled str with three choices. Keep editing closes the sheet; save
     * closes it and then runs function0; discard closes it and leaves this screen by navigating
     * up. Throws naming the first of the four views the layout lacks.
     */
    public final void showUnsavedChangesDialog(String str, Function0<Unit> function0) {
        UtilsKt.hideKeyboardFromFragment(this);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View inflate = getLayoutInflater().inflate(R.layout.dialog_item_has_unsaved_changes, null, false);
        int i = R.id.button_discard;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_discard);
        if (appCompatButton != null) {
            i = R.id.button_keep_editing;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_keep_editing);
            if (appCompatButton2 != null) {
                i = R.id.button_save_changes;
                AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_save_changes);
                if (appCompatButton3 != null) {
                    i = R.id.text_view_title;
                    TextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.text_view_title);
                    if (textView != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        textView.setText(str);
                        ViewExtensionsKt.setDebouncedClickListener(appCompatButton2, 0L, new Function1<View, Unit>() {
                            @Override
                            public Unit invoke(View view) {
                                Intrinsics.checkNotNullParameter(view, "");
                                view.performHapticFeedback(3);
                                bottomSheetDialog.dismiss();
                                return Unit.INSTANCE;
                            }
                        }, 1);
                        ViewExtensionsKt.setDebouncedClickListener(appCompatButton3, 0L, new Function1<View, Unit>() {
                            @Override
                            public Unit invoke(View view) {
                                Intrinsics.checkNotNullParameter(view, "");
                                view.performHapticFeedback(3);
                                // The dismiss comes before function0, so the sheet is already
                                // closing when the save action starts.
                                bottomSheetDialog.dismiss();
                                function0.invoke();
                                return Unit.INSTANCE;
                            }
                        }, 1);
                        ViewExtensionsKt.setDebouncedClickListener(appCompatButton, 0L, new Function1<View, Unit>() {
                            @Override
                            public Unit invoke(View view) {
                                Intrinsics.checkNotNullParameter(view, "");
                                view.performHapticFeedback(3);
                                bottomSheetDialog.dismiss();
                                // Navigates up through this fragment's nav controller and drops
                                // the edits without calling function0.
                                NavHostFragment.findNavController(BaseDialogFragment.this).navigateUp();
                                return Unit.INSTANCE;
                            }
                        }, 1);
                        bottomSheetDialog.setContentView(linearLayout);
                        bottomSheetDialog.show();
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Called on each resume and again each time the nav host binds this fragment, so it can run
     * more than once for the same view.
     */
    public abstract void bindViews();

    public abstract void observeState();

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // Uses the same three steps, in the same order, as the nav host's bind;
        // hideLoadingIndicator comes last, after state observation is set up.
        super.onResume();
        bindViews();
        observeState();
        hideLoadingIndicator();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // getViewLifecycleOwner throws when there is no view, so this relies on the view existing
        // by the time the fragment starts.
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Cancelling first keeps a single collector when the kept view starts again.
        if (buttonsVisibilityJob != null) {
            buttonsVisibilityJob.cancel(null);
        }
        // launchWhenStarted pauses the collector when the view drops below started and resumes it
        // when the view is started again.
        buttonsVisibilityJob = LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((scope, continuation) -> ObserveZalbeRenButtonsVisibilityKt.observeZalbeRenButtonsVisibility(this, continuation));
    }

    public final void setToolbarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        FabViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(this, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        // A title from any fragment other than the current destination is dropped, so a screen
        // that is leaving cannot overwrite the title.
        if (Intrinsics.areEqual(this, viewModel.currentDestination)) {
            viewModel.titleSource.tryEmit(title);
        }
    }
}
