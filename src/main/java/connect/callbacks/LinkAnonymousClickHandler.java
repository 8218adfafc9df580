/*
 * Click handler for the button that links an anonymous user to a Google account in
 * FragmentConnect. It hides the keyboard, stops the view model's user observation and starts
 * ActivityLinkWithGoogle through the fragment's firstResultLauncher. Unlike the connect handler,
 * it leaves UserRepository's observers open.
 */
package connect.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.viewmodel.ToggleEventViewModel;

import com.pritedor.time.tracker.domain.logic.user.link.ActivityLinkWithGoogle;
import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;

public final class LinkAnonymousClickHandler extends Lambda implements Function1 {
    public final FragmentConnect fragment;

    public LinkAnonymousClickHandler(FragmentConnect fragmentConnect) {
        super(1);
        this.fragment = fragmentConnect;
    }

    /**
     * Casts the argument to View and returns Unit; a non-View argument throws ClassCastException.
     */
    @Override // functions.Function1
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        FragmentConnect fragmentConnect = this.fragment;
        int i = FragmentConnect.$stable;
        ToggleEventViewModel viewModel = fragmentConnect.getViewModel();
        Context context = this.fragment.requireContext();
        ActivityResultLauncher<Intent> launcher = this.fragment.firstResultLauncher;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(launcher, "linkAnonymousResultLauncher");
        // Observation stays stopped after this call; of the result paths in
        // ConnectActivityResultHandler, only the connect branch restarts it.
        this.fragment.getViewModel().stopObserveUser();
        Intrinsics.checkNotNullParameter(context, "context");
        launcher.launch(new Intent(context, ActivityLinkWithGoogle.class), null);
    }
}
