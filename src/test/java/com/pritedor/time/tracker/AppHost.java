package com.pritedor.time.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.SystemClock;
import androidx.startup.InitializationProvider;
import org.robolectric.Robolectric;

/** Does for the app under Robolectric what the platform does at process start and on bindService. */
public final class AppHost {
  private AppHost() {}

  public static void boot(Application app) throws Exception {
    // The framework's clock (DateUtils.isToday reads it) shows the wall time, as on a phone.
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    // The manifest's androidx.startup provider starts WorkManager.
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    // bindService hands the bound service's own binder to the connection.
    ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
    for (ServiceInfo info : services) {
      @SuppressWarnings("unchecked")
      Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.name);
      ComponentName name = new ComponentName(app, type);
      Service service = Robolectric.buildService(type, new Intent().setComponent(name)).create().get();
      shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
    }
  }
}
