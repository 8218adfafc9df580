/*
 * main runs this class through JUnit, so the Robolectric runner sets up the application, and it
 * turns the result into the exit code. start prepares app hosting, launches the activity named by
 * the launch intent, idles the main looper, then renders and prints the decor view.
 */
package com.pritedor.time.tracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the phone's part under Robolectric and no more. Robolectric creates the
 * application named in the manifest; this launches the manifest's launcher activity, lets the main
 * looper settle, writes a PNG of the window to target/start.png and prints the views shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  public static void main(String[] args) {
    // Running through JUnitCore is what sets up the Robolectric environment. Calling start()
    // directly would have no application.
    Result result = JUnitCore.runClasses(Start.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("The start failed: " + failure.getMessage());
      System.out.println(failure.getTrace());
    }
    // The exit code is 0 only when the test passed, and 1 otherwise.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    // Boot comes before the activity, so the clock, WorkManager and bound services are ready when
    // it starts.
    AppHost.boot(RuntimeEnvironment.getApplication());
    System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(main, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    // Math.max keeps each side at least one pixel, since createBitmap rejects a zero width or
    // height.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target folder has to exist or opening
    // the stream throws.
    File png = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // The quality value has no effect for PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Activity: " + activity.getClass().getName() + ", picture: " + png.getAbsolutePath());
    print(root, "");
  }

  private static void print(View view, String indent) {
    // Views that are not visible are skipped together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        // An id without a resource entry throws here, and then the raw number is printed instead.
        id = " #" + view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException unnamed) {
        id = " #" + view.getId();
      }
    }
    // Only TextView and its subclasses, such as buttons and edit fields, print their text.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // Each level of depth adds two spaces of indent.
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
