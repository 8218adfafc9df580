package app.di.component;

import com.pritedor.time.tracker.presentation.application.ApplicationHabiTime;

/**
 * Generated injector of the application; HiltApplicationBase casts the component to it.
 */
public interface ApplicationHabiTimeInjector {
    void injectApplication(ApplicationHabiTime application);
}
