package com.pritedor.time.tracker.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import com.pritedor.time.tracker.AppHost;
import com.pritedor.time.tracker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as a phone starts it: signs in, lands on the day's list, and its create button opens the form. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void startsOnTheDaysListAndOpensTheForm() throws Exception {
    AppHost.boot(RuntimeEnvironment.getApplication());
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitList, activity.navHostFragment.getNavController().getCurrentDestination().getId());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a person taps a moment later
    activity.findViewById(R.id.button_add_habit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitCRUD, activity.navHostFragment.getNavController().getCurrentDestination().getId());
    assertNotNull(activity.findViewById(R.id.edit_text_name));
  }
}
