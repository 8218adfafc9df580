/*
 * Click handler that opens this app's store listing. It builds a market-scheme link from the
 * package name, starts a view intent with it, and ignores the case where no app can handle it.
 */
package app.account.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPlayStoreClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public OpenPlayStoreClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentUserAccount fragment = this.fragment;
        Uri uri = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The three flags are distinct bits, so adding them equals OR-ing them. The store stays
        // out of history and opens as a separate document in its own task.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_MULTIPLE_TASK + Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            fragment.requireContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return Unit.INSTANCE;
    }
}
