/*
 * Handles the results of the Google sign-in activities opened from FragmentConnect and moves the
 * user view model on. One class serves two launchers: callbackId 0 finishes linking an anonymous
 * user, and any other value finishes a Google connect. Both branches reset the view model on a
 * non-OK result or when the activity returns an exception under EXTRA_FAILED. Otherwise each
 * launches its matching finish coroutine in the view model's scope.
 */
package connect.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.FinishAnonymousLinkCoroutineKt;
import app.viewmodel.FinishGoogleConnectCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;
import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.Serializable;
import java.util.Objects;

public final class ConnectActivityResultHandler implements ActivityResultCallback {
    public final int callbackId;
    public final FragmentConnect fragment;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.callbackId) {
            case 0:
                FragmentConnect fragmentConnect = this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = FragmentConnect.$stable;
                Intrinsics.checkNotNullParameter(fragmentConnect, "this$0");
                ViewModelUser viewModel = fragmentConnect.getViewModel();
                Context context = fragmentConnect.requireContext();
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                Objects.requireNonNull(viewModel);
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, only resets the view
                // model's state and never reads the intent.
                if (activityResult.getResultCode() != -1) {
                    viewModel.resetState();
                    return;
                }
                Intent intent = activityResult.getData();
                // A missing intent, a missing extra or a value that is not an Exception all count
                // as success.
                Serializable serializableExtra2 = intent == null ? null : intent.getSerializableExtra("EXTRA_FAILED");
                if ((serializableExtra2 instanceof Exception ? (Exception) serializableExtra2 : null) == null) {
                    // Launched in viewModelScope, so the work is cancelled if the view model is
                    // cleared; state is not reset on this path.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> FinishAnonymousLinkCoroutineKt.finishAnonymousUserLinkToGoogle(viewModel, continuation));
                    return;
                } else {
                    // Duration 1 is Toast.LENGTH_LONG; the message is shown before the state is
                    // reset.
                    Toast.makeText(context, R.string.fragment_connect_an_account_already_exists, 1).show();
                    viewModel.resetState();
                    return;
                }
            default:
                FragmentConnect fragmentConnect2 = this.fragment;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i2 = FragmentConnect.$stable;
                Intrinsics.checkNotNullParameter(fragmentConnect2, "this$0");
                ViewModelUser viewModel2 = fragmentConnect2.getViewModel();
                Context requireContext = fragmentConnect2.requireContext();
                Intrinsics.checkNotNullExpressionValue(activityResult2, "result");
                Objects.requireNonNull(viewModel2);
                if (activityResult2.getResultCode() != -1) {
                    viewModel2.resetState();
                } else {
                    Intent intent2 = activityResult2.getData();
                    Serializable serializableExtra3 = intent2 == null ? null : intent2.getSerializableExtra("EXTRA_FAILED");
                    if ((serializableExtra3 instanceof Exception ? (Exception) serializableExtra3 : null) == null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> FinishGoogleConnectCoroutineKt.finishConnectWithGoogle(viewModel2, continuation));
                    } else {
                        // The connect branch shows its own failure message but otherwise mirrors
                        // the link branch.
                        Toast.makeText(requireContext, R.string.fragment_user_account_cant_find_account, 1).show();
                        viewModel2.resetState();
                    }
                }
                // Runs after every outcome of this branch and restarts the observation that the
                // click handlers stop before launching; launch returns at once, so this call does
                // not wait for the finish coroutine.
                fragmentConnect2.getViewModel().startObserveUser();
                return;
        }
    }

    /**
     * 0 selects the anonymous-link branch; every other id selects the Google-connect branch.
     */
    public ConnectActivityResultHandler(FragmentConnect fragmentConnect, int i) {
        this.callbackId = i;
        this.fragment = fragmentConnect;
    }
}
