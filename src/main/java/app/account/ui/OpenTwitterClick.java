/*
 * Click handler that opens a fixed web profile page with a view intent and swallows any failure.
 */
package app.account.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenTwitterClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public OpenTwitterClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_account"));
        try {
            // Every exception is caught, including a missing browser or a detached fragment, so a
            // failed launch gives the user no feedback.
            this.fragment.startActivity(intent);
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
