/*
 * Routes clicks from three different screens through one listener. Each constructor fixes an
 * action code and stores its two parameters in target and argument as plain Objects, and onClick
 * casts them back to the types that constructor took. Action 0 dismisses a snackbar and opens the
 * system request to ignore battery optimizations for this app. Action 1 gives haptic feedback and
 * reports the reminder to the adapter's controller. Any other code navigates from the settings
 * fragment to the order picker dialog. The casts hold because the three fields are final and set
 * together by a single constructor.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.pritedor.time.tracker.data.Reminder;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder;
import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import app.habit.crud.ReminderAdapter;
import androidx.navigation.fragment.NavHostFragment;
import navigation.action.ActionGlobalDialogFragmentOrderPicker;

/**
 * Click listener shared by several screens; {@link #action} selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {

    // 0: battery optimization request, 1: reminder click, 2: search order picker
    public final int action;
    /**
     * Holds a Snackbar for action 0, a ReminderAdapter for action 1 and a FragmentSettings for
     * action 2, and onClick casts it back by action.
     */
    public final Object target;
    /**
     * Holds the anchor View for action 0, the clicked Reminder for action 1 and the current
     * SearchOrder for action 2.
     */
    public final Object argument;

    public ActionClickListener(
            final Snackbar snackbar,
            final View anchorView
    ) {
        this.action = 0;
        this.target = snackbar;
        this.argument = anchorView;
    }

    public ActionClickListener(
            final FragmentSettings fragment,
            final SearchOrder currentSearchOrder
    ) {
        this.action = 2;
        this.target = fragment;
        this.argument = currentSearchOrder;
    }

    public ActionClickListener(
            final ReminderAdapter adapter,
            final Reminder reminder
    ) {
        this.action = 1;
        this.target = adapter;
        this.argument = reminder;
    }

    @Override
    public void onClick(final View clicked) {
        switch (action) {
            case 0: {
                // The snackbar is dismissed before the settings screen is started.
                final BaseTransientBottomBar snackbar = (Snackbar) target;
                final View anchorView = (View) argument;
                snackbar.dismiss();
                // The context comes from the anchor view rather than the clicked view.
                final Context context = anchorView.getContext();
                final Intent intent = new Intent();
                final String packageName = context.getPackageName();
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The "package:" URI names this app's own package as the subject of the exemption
                // request.
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
                return;
            }
            case 1: {
                final ReminderAdapter adapter = (ReminderAdapter) target;
                final Reminder reminder = (Reminder) argument;
                // Guards against onClick being called directly with a null view, in which case the
                // haptic feedback is skipped.
                if (clicked != null) {
                    clicked.performHapticFeedback(3);
                }
                adapter.getController().onReminderClicked(reminder);
                return;
            }
            // Catches every code other than 0 and 1, but only the SearchOrder constructor sets a
            // value that lands here.
            default: {
                final FragmentSettings fragment = (FragmentSettings) target;
                final SearchOrder currentSearchOrder = (SearchOrder) argument;
                NavHostFragment.findNavController(fragment).navigate(
                        new ActionGlobalDialogFragmentOrderPicker(
                                currentSearchOrder
                        )
                );
                return;
            }
        }
    }
}
