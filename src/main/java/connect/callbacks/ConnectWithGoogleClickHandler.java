/*
 * Click handler for the connect-with-Google button of FragmentConnect, written as a Kotlin
 * one-argument function over the clicked View. It hides the keyboard, closes every user observer
 * that UserRepository holds and stops the view model's user observation. It then starts
 * ActivityConnectWithGoogle through the fragment's secondResultLauncher, whose registered callback
 * receives the result.
 */
package connect.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.repository.UserRepository;
import app.viewmodel.ToggleEventViewModel;

import com.pritedor.time.tracker.data.User;
import com.pritedor.time.tracker.domain.logic.user.login.ActivityConnectWithGoogle;
import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class ConnectWithGoogleClickHandler extends Lambda implements Function1 {
    public final FragmentConnect fragment;

    public ConnectWithGoogleClickHandler(FragmentConnect fragmentConnect) {
        super(1);
        this.fragment = fragmentConnect;
    }

    /**
     * Function1 entry point: casts the argument to View, so any other type throws
     * ClassCastException, and returns Unit.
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
        Objects.requireNonNull(fragmentConnect.getViewModel());
        UserRepository repository = UserRepository.INSTANCE;
        // Close every registered user observer until none is left
        while (true) {
            ArrayList<ProducerScope<User>> observers = repository.getObservers();
            if (observers.isEmpty()) {
                break;
            }
            // removeFirst takes the observer out of the list and returns it, so each pass shrinks
            // the list; close(null) ends its channel with no exception as cause.
            CollectionsKt.removeFirst(observers).close(null);
        }
        ToggleEventViewModel viewModel = this.fragment.getViewModel();
        Context context = this.fragment.requireContext();
        ActivityResultLauncher<Intent> launcher = this.fragment.secondResultLauncher;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(launcher, "connectResultLauncher");
        // This pairs with ConnectActivityResultHandler, whose connect branch calls
        // startObserveUser once a result arrives.
        this.fragment.getViewModel().stopObserveUser();
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses a null options bundle; the result arrives later at the launcher's callback and is
        // not returned here.
        launcher.launch(new Intent(context, ActivityConnectWithGoogle.class), null);
    }
}
