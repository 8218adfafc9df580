/*
 * Builds an AlertDialog holding two buttons: one runs LinkAnonymousClickHandler, the other
 * ConnectWithGoogleClickHandler. The constructor prepares a lazily created ViewModelUser from
 * three FragmentConnect$ producers and registers two activity-result launchers, both handled by
 * ConnectActivityResultHandler. onCreateDialog checks the inflated layout, starts two collectors,
 * wires the buttons and returns the dialog, and onDestroyView clears the binding.
 */
package com.pritedor.time.tracker.presentation.feature.connect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.databinding.FragmentConnectBinding;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;

import connect.callbacks.ConnectActivityResultHandler;
import connect.callbacks.ConnectWithGoogleClickHandler;
import connect.callbacks.HiltConnectFragment;
import connect.callbacks.LinkAnonymousClickHandler;
import connect.callbacks.UserEventCollector;
import connect.callbacks.UserStateCollector;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class FragmentConnect extends HiltConnectFragment {
    public static final int $stable = 0;

    public final String fragmentTag = "FragmentConnect";

    /**
     * The ViewModel is made on the first getValue, and its extras producer calls requireActivity,
     * so reading it before the fragment is attached throws IllegalStateException.
     */
    public final Lazy viewModelDelegate;
    /**
     * Non-null only from onCreateDialog until onDestroyView.
     */
    public FragmentConnectBinding binding;

    public final ActivityResultLauncher<Intent> firstResultLauncher;

    public final ActivityResultLauncher<Intent> secondResultLauncher;

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    public final ViewModelUser getViewModel() {
        return (ViewModelUser) this.viewModelDelegate.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);

        View view = getLayoutInflater().inflate(R.layout.fragment_connect, null, false);
        // Tracks the id of the child view looked up last, for the error message below
        int viewId = R.id.button_connect;
        // If button_connect is found but button_link is not, viewId already holds
        // R.id.button_link, so the thrown message names the link button.
        AppCompatTextView connectView = ViewBindings.findChildViewById(view, R.id.button_connect);
        if (connectView != null) {
            viewId = R.id.button_link;
            AppCompatTextView linkView = ViewBindings.findChildViewById(view, R.id.button_link);
            if (linkView != null) {
                this.binding = FragmentConnectBinding.bind(view);

                // launchWhenStarted holds both collectors until the lifecycle reaches STARTED and
                // suspends them whenever it drops below that state.
                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new UserStateCollector(this, null));
                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new UserEventCollector(this, null));

                FragmentConnectBinding layout = this.binding;
                AppCompatTextView buttonLink = layout.buttonLink;
                ViewExtensionsKt.setDebouncedClickListener(buttonLink, 0L, new LinkAnonymousClickHandler(this), 1);

                FragmentConnectBinding layout2 = this.binding;
                AppCompatTextView buttonConnect = layout2.buttonConnect;
                ViewExtensionsKt.setDebouncedClickListener(buttonConnect, 0L, new ConnectWithGoogleClickHandler(this), 1);

                // The negative button has no listener, but AlertDialog still dismisses itself when
                // that button is pressed.
                AlertDialog create = new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
                        .setView(this.binding.getRoot())
                        .setTitle(R.string.fragment_connect_title)
                        .setNegativeButton(R.string.fragment_connect_cancel, null)
                        .create();

                return create;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FragmentConnect() {
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ViewModelUser.class),
                new FragmentConnect$ViewModelStoreProducer(this), new FragmentConnect$CreationExtrasProducer(null, this),
                new FragmentConnect$FactoryProducer(this));

        // registerForActivityResult must run before the fragment reaches CREATED, which is why
        // both launchers are set in the constructor.
        this.firstResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ConnectActivityResultHandler(this, 0));

        // Same handler type as above, told apart by the second argument: 0 for the first launcher
        // and 1 here.
        this.secondResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ConnectActivityResultHandler(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference, so reading binding's buttons after this throws
        // NullPointerException until onCreateDialog runs again.
        this.binding = null;
    }
}
