/*
 * Click handler that shares promotional text. It fills a plain-text send intent with a subject and
 * body from string resources and launches it through a chooser.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareAppClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public ShareAppClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = this.fragment.getString(R.string.share_subject);
        // These checks only assert that getString returned non-null before the values go into the
        // extras.
        Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.share_subject)");
        String body = this.fragment.getString(R.string.share_body);
        Intrinsics.checkNotNullExpressionValue(body, "getString(R.string.share_body)");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser makes the system show the app picker on every share, even when the user has
        // a default app for text.
        this.fragment.startActivity(Intent.createChooser(shareIntent, "Share using"));
        return Unit.INSTANCE;
    }
}
