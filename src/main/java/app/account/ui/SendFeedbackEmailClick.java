/*
 * Click handler that opens an email composer prefilled with a feedback recipient and subject. It
 * falls back to a short toast when the launch fails.
 */
package app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendFeedbackEmailClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public SendFeedbackEmailClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // This call sits outside the try, so a detached fragment throws here instead of reaching
        // the toast.
        Context context = this.fragment.requireContext();
        // SENDTO with a bare mailto URI limits matching apps to email clients; the recipient goes
        // in the extra, which must be a string array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "HabiTime Feedback");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No email client found", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
