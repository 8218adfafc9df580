/*
 * Click action that starts SignOutActivity from the button's context in a new task, clearing that
 * task so its earlier screens are gone.
 */
package settings;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;

import com.pritedor.time.tracker.presentation.sign_out.SignOutActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SignOutClickListener
    extends Lambda implements Function1 {

    public SignOutClickListener(AppCompatButton button) {
        super(1);
        this.button = button;
    }

    public final AppCompatButton button;

    @Override
    public Object invoke(Object p1) {
        Context context = this.button.getContext();
        // With no context there is nothing to start the activity from, so the click is dropped.
        if (context != null) {
            Intent intent = new Intent(context, SignOutActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(268468224);
            // The NEW_TASK flag lets this start work even when the button's context is not an
            // activity.
            context.startActivity(intent);
        }

        return Unit.INSTANCE;
    }
}
