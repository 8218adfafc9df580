package mediator.questionend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail.FragmentMediatorQuestionEndFail;

import d3.Intrinsics;
import gf.Function1;
import hf.Lambda;
import s7.ViewUtils;
import ye.Unit;

/**
 * Hides the keyboard, then opens an email draft with the feedback address and subject already
 * filled in.
 */
public final class SendFeedbackAction extends Lambda implements Function1 {
    public final FragmentMediatorQuestionEndFail fragment;

    @Override
    public Object invoke(Object arg) {
        View it = (View) arg;
        Intrinsics.k(it, "it");
        ViewUtils.hideKeyboard(it);
        Context context = this.fragment.requireContext();
        Intrinsics.k(context, "context");
        String to = "feedback@habitime.example";
        Intrinsics.k(to, "to");
        String subject = "HabiTime Feedback";
        Intrinsics.k(subject, "subject");
        // SENDTO with a bare mailto: URI offers only email apps; the recipient and subject go in
        // as extras.
        Intent i = new Intent("android.intent.action.SENDTO");
        i.setData(Uri.parse("mailto:"));
        i.putExtra("android.intent.extra.EMAIL",
                new String[]{"feedback@habitime.example"});
        i.putExtra("android.intent.extra.SUBJECT", "HabiTime Feedback");
        // startActivity throws when no app handles the intent, so the toast is shown instead of a
        // crash.
        try {
            context.startActivity(i);
        } catch (Exception ignored) {
            Toast.makeText(context, "No email client found", Toast.LENGTH_SHORT).show();
        }
        return Unit.a;
    }

    public SendFeedbackAction(final FragmentMediatorQuestionEndFail fragment) {
        super(1);
        this.fragment = fragment;
    }
}
