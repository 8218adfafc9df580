package com.pritedor.time.tracker.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.firebase.auth.FirebaseAuth;
import com.pritedor.time.tracker.AppHost;
import com.pritedor.time.tracker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as a phone starts it: it signs in and lands on the day's list; a second start restores the user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void startsOnTheDaysListAndASecondStartRestoresTheUser() throws Exception {
    AppHost.boot(RuntimeEnvironment.getApplication());
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitList, activity.navHostFragment.getNavController().getCurrentDestination().getId());
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    // A second start in the same process restores that user instead of making a new one.
    ActivityMain again = Robolectric.buildActivity(ActivityMain.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitList, again.navHostFragment.getNavController().getCurrentDestination().getId());
    assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
  }
}
