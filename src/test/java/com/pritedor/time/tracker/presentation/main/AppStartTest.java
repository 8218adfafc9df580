/*
 * Robolectric tests of ActivityMain startup and of its lifecycle. The first test checks that the
 * app lands on the habit list and that a second activity in the same process keeps the signed-in
 * uid. The second test cycles the activity through stop and restart twice. It checks that the
 * service binding is dropped on stop and restored once. It also checks that flow subscriber
 * counts, read partly through reflection, do not grow.
 */
package com.pritedor.time.tracker.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.fab.FabViewModel;
import app.main.RunningTimeViewModel;
import com.google.firebase.auth.FirebaseAuth;
import com.pritedor.time.tracker.AppHost;
import com.pritedor.time.tracker.R;
import java.lang.reflect.Field;
import kotlinx.coroutines.flow.MutableSharedFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The app starts as a phone starts it: it signs in and lands on the day's list; a second start restores the user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void startsOnTheDaysListAndASecondStartRestoresTheUser() throws Exception {
    AppHost.boot(RuntimeEnvironment.getApplication());
    ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    // Idling runs the work that startup posts to the main looper before the destination is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitList, activity.navHostFragment.getNavController().getCurrentDestination().getId());
    // getCurrentUser() must be non-null here, or the test fails with a NullPointerException.
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    // A second start in the same process restores that user instead of making a new one.
    ActivityMain again = Robolectric.buildActivity(ActivityMain.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.fragmentHabitList, again.navHostFragment.getNavController().getCurrentDestination().getId());
    assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
  }

  /** Leaving the app and coming back keeps one binding to the tracking service and one of each of its collectors. */
  @Test
  public void leavingAndComingBackKeepsOneBindingAndOneOfEachCollector() throws Exception {
    AppHost.boot(RuntimeEnvironment.getApplication());
    ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    ActivityMain activity = controller.get();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // The field is private, so it is read by reflection and made accessible first.
    Field runningTimes = RunningTimeViewModel.class.getDeclaredField("mutableRunningTimes");
    runningTimes.setAccessible(true);
    MutableSharedFlow<?> trackings = (MutableSharedFlow<?>) runningTimes.get(activity.getHabitViewModel());
    FabViewModel bar = activity.navHostFragment.findChildFragment().getViewModel();
    // Baselines are taken after the first resume, so a collector added on each return would show
    // up as a difference.
    int barCollectors = bar.anyVisibleSource.getSubscriptionCount().getValue();
    int userCollectors = activity.getUserViewModel().getMutableUser().getSubscriptionCount().getValue();

    // Two cycles: a collector or binding leaked on each return would leave a count above one.
    for (int i = 0; i < 2; i++) {
      controller.pause().stop();
      // Stopping must release every service binding.
      assertEquals(0, app.getBoundServiceConnections().size());
      controller.restart().resume();
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, app.getBoundServiceConnections().size());
    // An absolute check: the tracking flow must have exactly one subscriber after both returns.
    assertEquals(1, (int) trackings.getSubscriptionCount().getValue());
    assertEquals(barCollectors, (int) bar.anyVisibleSource.getSubscriptionCount().getValue());
    assertEquals(userCollectors, (int) activity.getUserViewModel().getMutableUser().getSubscriptionCount().getValue());
  }
}
