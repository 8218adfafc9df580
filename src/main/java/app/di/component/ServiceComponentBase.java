package app.di.component;

import app.timetracking.TimeTrackingServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated service component type.
 */
public abstract class ServiceComponentBase implements TimeTrackingServiceInjector,
        ServiceComponent,
        GeneratedComponent {
}
