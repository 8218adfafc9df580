/*
 * Builds the app's dependency graph with Dagger Hilt. An application-level component holds three
 * shared objects, each created on first use, and nested components for retained activity state,
 * activities, fragments, services and view models hand those objects out. Control moves downward
 * through builders: the application component makes an ActivityRetainedBuilder, the retained
 * component makes ActivityBuilder and ViewModelBuilder, and the activity component makes
 * FragmentBuilder. Each builder passes its parent components into the child it builds, so children
 * read the parent's providers instead of holding their own copies. View models are found by fully
 * qualified class-name strings, which must match across getHiltViewModelMap, getViewModelKeys and
 * the view-model switch.
 */
package app.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.billing.BillingHelper;
import app.melvibex.MelviBexFragment;
import app.ui.common.HabitDisplayPrefs;
import app.ui.common.PermissionUtil;
import app.yearpicker.YearPickerDialogFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import app.habit.crud.ColorPickerAdapter;
import com.pritedor.time.tracker.presentation.application.ApplicationHabiTime;
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser;
import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect;
import com.pritedor.time.tracker.presentation.feature.first_day_of_week.DialogFragmentFirstDayOfWeek;
import com.pritedor.time.tracker.presentation.feature.first_day_of_week.ViewModelFirstDayOfWeek;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList;
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay;
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.DialogFragmentOrderPicker;
import com.pritedor.time.tracker.presentation.feature.habit_per_row_picker.DialogFragmentHabitPerRowPicker;
import com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingService;
import com.pritedor.time.tracker.presentation.feature.idea_category_list.FragmentAlreNorList;
import com.pritedor.time.tracker.presentation.feature.idea_list.FragmentIdeaList;
import com.pritedor.time.tracker.presentation.feature.login.FragmentLogin;
import com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder.FragmentMediatorQuestion1DidForgetAndHaveActiveReminder;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.FragmentMediatorQuestion2;
import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle;
import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.FragmentMediatorQuestion3;
import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;
import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.FragmentMediatorQuestion4;
import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier.FragmentMediatorQuestion4GettingEasier;
import com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.not_getting_easier.FragmentMediatorQuestion4NotGettingEasier;
import com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail.FragmentMediatorQuestionEndFail;
import com.pritedor.time.tracker.presentation.feature.mediator.question_end.sucess.FragmentMediatorQuestionEndSuccess;
import com.pritedor.time.tracker.presentation.feature.mediator.summary.FragmentMediatorSummary;
import com.pritedor.time.tracker.presentation.feature.my_other_apps.FragmentMyOtherApps;
import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTec;
import com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec;
import com.pritedor.time.tracker.presentation.feature.reminder.BroadcastReceiverReminders;
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment;
import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;
import com.pritedor.time.tracker.presentation.feature.tag_crud.DialogFragmentSynoVex;
import com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;
import com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count.ViewModelValuePickerCount;
import com.pritedor.time.tracker.presentation.main.ActivityMain;
import dialog.HabitLongPressDialog;
import duration.dialog.DurationPickerDialogFragment;
import habit.list.FragmentHabitOfTheDay;
import renretix.RenreTixFragment;
import tag.TagService;
import ui.mediator.MediatorFragment;
import ui.terms.TermsAndPrivacyDialogFragment;
import valuepicker.dialog.ValuePickerCountFragment;
import whatsnew.WhatsNew;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponentImpl extends AppComponentBase {
  /**
   * Self-reference handed to every provider and builder, so nested objects can reach the
   * application-level providers and applicationContextModule.
   */
  public final AppComponentImpl appComponentImpl = this;

  /**
   * Source of the Application instance: every object built here that needs a context gets it from
   * provideApplication on this module.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Set once in initialize and wrapped in DoubleCheck, so the first get() builds the BillingHelper
   * and every later call returns that same object. ActivityMain and FragmentUserAccount therefore
   * hold one shared instance.
   */
  public Provider<BillingHelper> billingHelperProvider;

  /**
   * Follows the same single-instance rule as billingHelperProvider; injectActivityMain is the only
   * reader in this class.
   */
  public Provider<WhatsNew> whatsNewProvider;

  /**
   * The view models for ids 1, 4, 7 and 8 all receive this one TagService instance, so they share
   * whatever it holds.
   */
  public Provider<TagService> tagServiceProvider;

  /**
   * Every provider's get() reads the module field when it is called, so the field is assigned
   * before any provider exists that could be asked for a value.
   */
  public AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  // Each provider is wrapped in a DoubleCheck unless it already is one.
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // Ids 0, 1 and 2 select BillingHelper, WhatsNew and TagService in SwitchingProvider.get. The
    // id given here must match the field the provider is stored in, because get() casts its result
    // without a type check. A mismatch would surface only later, as a ClassCastException at the
    // caller.
    Provider<BillingHelper> billingHelper = new SwitchingProvider<>(appComponentImpl, 0);
    this.billingHelperProvider = DoubleCheck.provider(billingHelper);
    Provider<WhatsNew> whatsNew = new SwitchingProvider<>(appComponentImpl, 1);
    this.whatsNewProvider = DoubleCheck.provider(whatsNew);
    Provider<TagService> tagService = new SwitchingProvider<>(appComponentImpl, 2);
    this.tagServiceProvider = DoubleCheck.provider(tagService);
  }

  /**
   * Sets nothing on the application. HiltApplicationBase still calls it from onCreate.
   */
  @Override
  public void injectApplication(ApplicationHabiTime application) {
  }

  /**
   * An empty set means this component contributes no value for that flag.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Returns a new builder on each call. A Service must be passed to it before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceBuilder(appComponentImpl);
  }

  @Override
  public void inject(BroadcastReceiverReminders broadcastReceiverReminders) {
  }

  /**
   * Returns a new builder on each call. Each build() on it creates a separate retained component
   * with its own lifecycle object.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedBuilder(appComponentImpl);
  }

  /**
   * Picks what to construct from id when get() is called, so one class serves all three bindings.
   * It constructs a new object on every call. The single-instance behaviour comes only from the
   * DoubleCheck wrapper that initialize puts around it.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponentImpl;

    public final int id;

    @Override
    public T get() {
      switch (id) {
        case 0: // BillingHelper
        return (T) new BillingHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

        case 1: // WhatsNew
        return (T) new WhatsNew(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

        case 2: // TagService
        return (T) new TagService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

        // An id outside 0 to 2 has no case here. Throwing at that point reports the bad id on
        // first use instead of returning null through the cast.
        default: throw new AssertionError(id);
      }
    }

    public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
      this.appComponentImpl = appComponentImpl;
      this.id = id;
    }
  }

  /**
   * Stores neither constructor argument and sets no fields on HabitTimeTrackingService.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
    }

    @Override
    public void inject(HabitTimeTrackingService habitTimeTrackingService) {
    }
  }

  /**
   * The parent passed to both ActivityBuilder and ViewModelBuilder. Through it, an activity
   * component and the view-model components made under it read the same ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      // The wrapper is created per retained component, so getActivityRetainedLifecycle returns one
      // object for this component. A second retained component gets its own.
      Provider<ActivityRetainedLifecycle> retainedLifecycle = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0);
      this.retainedLifecycleProvider = DoubleCheck.provider(retainedLifecycle);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedLifecycleProvider.get();
    }

    /**
     * Takes the same arguments as the other switching providers but ignores them, including the
     * id. Every get() returns what the library's lifecycle module provides.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
      }
    }
  }

  /**
   * ViewModelBuilder.build creates one of these with the SavedStateHandle supplied to that
   * builder. Its providers are not wrapped in DoubleCheck, so each get() constructs a new view
   * model. The TagService passed in still comes from the single application-level instance.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Passed to the view models for ids 1, 2, 4, 6, 7 and 9. All of them, when built from this
     * component, receive this same handle.
     */
    public final SavedStateHandle savedStateHandle;

    public Provider<ViewModelFirstDayOfWeek> firstDayOfWeekProvider;

    public Provider<ViewModelHabitCRUD> habitCRUDProvider;

    public Provider<ViewModelHabitDetails> habitDetailsProvider;

    public Provider<ViewModelHabitList> habitListProvider;

    public Provider<ViewModelHabitOfTheDay> habitOfTheDayProvider;

    public Provider<ViewModelMediator> mediatorProvider;

    public Provider<ViewModelQuanoTec> quanoTecProvider;

    public Provider<ViewModelSynoVex> synoVexProvider;

    public Provider<ViewModelUser> userProvider;

    public Provider<ViewModelValuePickerCount> valuePickerCountProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam);

    }

    /**
     * Ids 0 to 9 follow the order of the entries in getHiltViewModelMap. Adding a view model needs
     * a new field, a new id here, a new switch case, and the class name in both key lists.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.firstDayOfWeekProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.habitCRUDProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.habitDetailsProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.habitListProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.habitOfTheDayProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.mediatorProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.quanoTecProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.synoVexProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.userProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.valuePickerCountProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Preconditions.checkArgument(10 >= 0, "expectedSize");
      // Sized for exactly the ten entries put in below.
      MapBuilder builder = MapBuilder.newMapBuilder(10);
      builder.put("com.pritedor.time.tracker.presentation.feature.first_day_of_week.ViewModelFirstDayOfWeek", firstDayOfWeekProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD", habitCRUDProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails", habitDetailsProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList", habitListProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay", habitOfTheDayProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator", mediatorProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec", quanoTecProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex", synoVexProvider);
      builder.put("com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser", userProvider);
      builder.put("com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count.ViewModelValuePickerCount",
          valuePickerCountProvider);
      // The keys stay as class-name strings, and LazyClassKeyMap matches lookups by Class on their
      // names. A name typed wrongly here therefore never matches the class it was meant for.
      return LazyClassKeyMap.of(builder.build());
    }

    /**
     * Returns an empty map, so no view model is built through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * Keeps the application component and this view-model component, so each case can combine
     * shared objects with this component's SavedStateHandle. The retained-component argument is
     * accepted but not stored.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final ViewModelComponentImpl viewModelComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // com.pritedor.time.tracker.presentation.feature.first_day_of_week.ViewModelFirstDayOfWeek 
          return (T) new ViewModelFirstDayOfWeek(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 1: // com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD 
          // For example, id 1 gets the Application, the shared TagService (built on its first
          // get() anywhere), and this component's handle.
          return (T) new ViewModelHabitCRUD(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.tagServiceProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 2: // com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails 
          return (T) new ViewModelHabitDetails(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), viewModelComponentImpl.savedStateHandle);

          case 3: // com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList 
          return (T) new ViewModelHabitList(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 4: // com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay 
          return (T) new ViewModelHabitOfTheDay(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.tagServiceProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 5: // com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator 
          return (T) new ViewModelMediator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 6: // com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec 
          return (T) new ViewModelQuanoTec(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), viewModelComponentImpl.savedStateHandle);

          case 7: // com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex 
          return (T) new ViewModelSynoVex(appComponentImpl.tagServiceProvider.get(), viewModelComponentImpl.savedStateHandle);

          case 8: // com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser 
          return (T) new ViewModelUser(appComponentImpl.tagServiceProvider.get());

          case 9: // com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count.ViewModelValuePickerCount 
          return (T) new ViewModelValuePickerCount(viewModelComponentImpl.savedStateHandle);

          // Any id outside 0 to 9 fails here instead of returning null through the unchecked cast.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One of these exists per activity. It supplies the view-model factory and the view-model keys,
   * fills in ActivityMain, and is the parent that fragment components delegate to.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityComponentImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Returns a new factory on every call. It combines the ten view-model keys
     * and a fresh ViewModelBuilder tied to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
      ViewModelBuilder viewModelBuilder = new ViewModelBuilder(appComponentImpl, activityRetainedComponentImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelBuilder);
    }

    @Override
    public void injectActivityMain(ActivityMain activityMain) {
      // billingHelper and whatsNew come from the single application-level instances, while a new
      // PermissionUtil is built on each injection.
      activityMain.billingHelper = appComponentImpl.billingHelperProvider.get();
      activityMain.whatsNew = appComponentImpl.whatsNewProvider.get();
      activityMain.permissionUtil = new PermissionUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // These four names fill slots 6 to 9 of keys; the six before them are set one by one below.
      // Together the ten must be exactly the names registered in getHiltViewModelMap.
      String[] remainingKeys = {"com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec",
          "com.pritedor.time.tracker.presentation.feature.tag_crud.ViewModelSynoVex",
          "com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser",
          "com.pritedor.time.tracker.presentation.feature.value_picker.value_picker_count.ViewModelValuePickerCount"};
      Preconditions.checkArgument(true, "the total number of elements must fit in an int");
      Object[] keys = new Object[10];
      keys[0] = "com.pritedor.time.tracker.presentation.feature.first_day_of_week.ViewModelFirstDayOfWeek";
      keys[1] = "com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD";
      keys[2] = "com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails";
      keys[3] = "com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList";
      keys[4] = "com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay";
      keys[5] = "com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator";
      // Copies entries 0 to 3 of remainingKeys into positions 6 to 9. With length 10 the array has
      // no spare slot, so adding a name also means raising this size and the MapBuilder size.
      System.arraycopy(remainingKeys, 0, keys, 6, 4);
      MapBuilder<String, Boolean> keySet = MapBuilder.newMapBuilder(10);
      // Each name maps to TRUE. All the information is in the key set itself.
      for (Object key : keys) {
        keySet.put((String) key, Boolean.TRUE);
      }
      return LazyClassKeyMap.of(keySet.build());
    }

    /**
     * Builds a new builder on each call. Its parent is the retained component, not this activity
     * component, so view-model components never hold an activity reference.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the parent. FragmentComponentImpl keeps it and forwards
      // getHiltInternalFactoryFactory to it.
      return new FragmentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }
  }

  /**
   * One of these exists per fragment. It sets the few fragment fields it knows about and leaves
   * view-model creation to its activity component.
   */
  public static final class FragmentComponentImpl extends FragmentComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * Builds a new HabitDisplayPrefs on every call, not a shared one. FragmentHabitOfTheDay,
     * DialogFragmentHabitPerRowPicker and FragmentSettings each get their own instance, all made
     * from the same Application.
     */
    public final HabitDisplayPrefs habitDisplayPrefs() {
      return new HabitDisplayPrefs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
    }

    @Override
    public void injectUserAccount(FragmentUserAccount fragmentUserAccount) {
      // This is the same BillingHelper instance that ActivityMain receives.
      fragmentUserAccount.billingHelper = appComponentImpl.billingHelperProvider.get();
    }

    @Override
    public void inject(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
      fragmentHabitOfTheDay.habitDisplayModeUtil = habitDisplayPrefs();
    }

    /**
     * Most inject methods from here on set nothing on their target. Only those that assign a field
     * pass a dependency in.
     */
    @Override
    public void inject(DialogFragmentOrderPicker dialogFragmentOrderPicker) {
    }

    @Override
    public void injectHabitPerRowPicker(
        DialogFragmentHabitPerRowPicker dialogFragmentHabitPerRowPicker) {
      dialogFragmentHabitPerRowPicker.habitDisplayModeUtil = habitDisplayPrefs();
    }

    @Override
    public void injectSynoVex(DialogFragmentSynoVex dialogFragmentSynoVex) {
    }

    @Override
    public void injectQuanoTec(FragmentQuanoTec fragmentQuanoTec) {
    }

    @Override
    public void inject(RenreTixFragment renreTixFragment) {
    }

    @Override
    public void inject(
        FragmentMediatorQuestion1DidNotReceiveNotification fragmentMediatorQuestion1DidNotReceiveNotification) {
    }

    @Override
    public void inject(FragmentConnect fragmentConnect) {
    }

    @Override
    public void inject(FragmentMyOtherApps fragmentMyOtherApps) {
    }

    @Override
    public void injectFragment(
        FragmentMediatorQuestion1DidForgetAndHaveActiveReminder fragmentMediatorQuestion1DidForgetAndHaveActiveReminder) {
    }

    @Override
    public void inject(FragmentHabitList fragmentHabitList) {
    }

    @Override
    public void onQuestion4Ready(
        FragmentMediatorQuestion4 fragmentMediatorQuestion4) {
    }

    @Override
    public void inject(FragmentHabitDetails fragmentHabitDetails) {
    }

    @Override
    public void inject(
        ReminderCrudDialogFragment reminderCrudDialogFragment) {
    }

    @Override
    public void inject(FragmentIdeaList fragmentIdeaList) {
    }

    @Override
    public void inject(MediatorFragment mediatorFragment) {
    }

    @Override
    public void injectFragmentMediatorQuestion2Struggle(
        FragmentMediatorQuestion2Struggle fragmentMediatorQuestion2Struggle) {
    }

    @Override
    public void injectMediatorQuestion3(
        FragmentMediatorQuestion3 fragmentMediatorQuestion3) {
    }

    @Override
    public void inject(FragmentSortHabit fragmentSortHabit) {
    }

    @Override
    public void injectMediatorQuestion1DidForgetAndHaveUnActiveReminder(
        FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder fragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder) {
    }

    @Override
    public void injectFragment(
        FragmentMediatorQuestion4GettingEasier fragmentMediatorQuestion4GettingEasier) {
    }

    @Override
    public void injectMediatorQuestion3TooDifficult(
        FragmentMediatorQuestion3TooDifficult fragmentMediatorQuestion3TooDifficult) {
    }

    @Override
    public void inject(FragmentSettings fragmentSettings) {
      fragmentSettings.habitDisplayModeUtil = habitDisplayPrefs();
    }

    @Override
    public void onYearPickerReady(YearPickerDialogFragment yearPickerDialogFragment) {
    }

    @Override
    public void inject(
        FragmentMediatorQuestionEndFail fragmentMediatorQuestionEndFail) {
    }

    @Override
    public void inject(app.ui.durationpicker.DurationPickerDialogFragment pickerDialogFragment) {
    }

    @Override
    public void injectFragment(ValuePickerCountFragment valuePickerCountFragment) {
    }

    @Override
    public void inject(MelviBexFragment melviBexFragment) {
    }

    @Override
    public void inject(FragmentHabitCRUD fragmentHabitCRUD) {
    }

    @Override
    public void injectLogin(FragmentLogin fragmentLogin) {
    }

    @Override
    public void injectFirstDayOfWeek(DialogFragmentFirstDayOfWeek dialogFragmentFirstDayOfWeek) {
    }

    @Override
    public void onMediatorQuestionReady(
        FragmentMediatorQuestion2 fragmentMediatorQuestion2) {
    }

    @Override
    public void inject(
        FragmentMediatorQuestion4NotGettingEasier fragmentMediatorQuestion4NotGettingEasier) {
    }

    @Override
    public void injectMediatorFragment(
        FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder) {
    }

    @Override
    public void injectMediatorSummary(FragmentMediatorSummary fragmentMediatorSummary) {
    }

    @Override
    public void injectMediatorQuestionEndSuccess(
        FragmentMediatorQuestionEndSuccess fragmentMediatorQuestionEndSuccess) {
    }

    @Override
    public void injectColorAdapter(ColorPickerAdapter colorAdapter) {
    }

    @Override
    public void inject(TermsAndPrivacyDialogFragment termsAndPrivacyDialogFragment) {
    }

    @Override
    public void inject(FragmentAlreNorList fragmentAlreNorList) {
    }

    @Override
    public void injectDialog(DurationPickerDialogFragment durationPickerDialogFragment) {
    }

    @Override
    public void inject(HabitLongPressDialog habitLongPressDialog) {
    }

    /**
     * Forwards to the activity's factory. A fragment therefore sees the same ten view-model keys
     * and the same retained parent as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * The service setter rejects null at once through checkNotNull. build() throws
   * IllegalStateException if the setter was never called.
   */
  public static final class ServiceBuilder implements ServiceComponentBuilder {
    public Service service;

    public final AppComponentImpl appComponentImpl;

    public ServiceBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentImpl build() {
      Preconditions.checkState(service != null, "Service must be set");
      return new ServiceComponentImpl(appComponentImpl, service);
    }
  }

  /**
   * build() requires savedStateHandle. viewModelLifecycle is checked for null when set, but only
   * the handle is passed on to ViewModelComponentImpl.
   */
  public static final class ViewModelBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentImpl build() {
      // Fails with IllegalStateException when savedStateHandle was never set. The setter itself
      // already refuses null.
      Preconditions.checkState(savedStateHandle != null, "SavedStateHandle must be set");
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
    }
  }

  /**
   * The parent components are fixed when ActivityComponentImpl.fragmentComponentBuilder creates
   * this builder. Only the fragment must be supplied before build(), and null is refused when it
   * is set.
   */
  public static final class FragmentBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public final ActivityComponentImpl activityComponentImpl;

    public FragmentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentImpl build() {
      Preconditions.checkState(fragment != null, "Fragment must be set");
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Created by the retained component with both parents fixed. The activity must be set, and not
   * null, before build().
   */
  public static final class ActivityBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentImpl build() {
      Preconditions.checkState(activity != null, "Activity must be set");
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * build() requires a SavedStateHandleHolder, but the retained component it creates takes only
   * the application component.
   */
  public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
      Preconditions.checkState(savedStateHandleHolder != null, "SavedStateHandleHolder must be set");
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }
}
