/*
 * A click handler that hides the keyboard, then opens an email composer addressed to a fixed
 * feedback recipient with a fixed subject, showing a short toast instead when nothing can handle
 * it.
 */
package mediator.questionend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;
import kotlin.Unit;

public final class SendFeedbackAction extends Lambda implements Function1 {
    public final Fragment fragment;

    @Override
    public Object invoke(Object arg) {
        View it = (View) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.hideKeyboard(it);
        // Throws IllegalStateException if the fragment is no longer attached.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullParameter(context, "context");
        String to = "feedback@habitime.example";
        Intrinsics.checkNotNullParameter(to, "to");
        String subject = "HabiTime Feedback";
        Intrinsics.checkNotNullParameter(subject, "subject");
        // SENDTO with a bare mailto: URI limits matching apps to email clients; recipient and
        // subject travel as extras rather than in the URI.
        Intent i = new Intent("android.intent.action.SENDTO");
        i.setData(Uri.parse("mailto:"));
        i.putExtra("android.intent.extra.EMAIL",
                new String[]{"feedback@habitime.example"});
        i.putExtra("android.intent.extra.SUBJECT", "HabiTime Feedback");
        // When no app handles the intent, startActivity throws, and the catch turns that into a
        // toast instead of a crash.
        try {
            context.startActivity(i);
        } catch (Exception ignored) {
            Toast.makeText(context, "No email client found", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    public SendFeedbackAction(final Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
