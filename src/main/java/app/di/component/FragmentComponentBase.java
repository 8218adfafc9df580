package app.di.component;

import alrenor.FragmentAlreNorListInjector;
import app.chart2.HabitDetailsInjector;
import app.feature.struggle.MediatorInjector;
import app.habit.crud.HabitCrudInjector;
import app.habit.sorthabit.SortHabitInjector;
import app.habitlist.HabitListInjector;
import app.ideas.IdeaListFragmentInjector;
import app.mediator2.MediatorQuestionListener;
import app.melvibex.ComponentInjector;
import app.reminder.ReminderFragmentInjector;
import app.search.OrderPickerInjector;
import app.yearpicker.YearPickerListener;
import com.pritedor.time.tracker.presentation.feature.login.FragmentLoginInjector;
import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTecInjector;
import connect.callbacks.ConnectFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dialog.HabitDialogInjector;
import duration.dialog.DurationPickerInjector;
import mediator.callbacks.MediatorFragmentInjector;
import mediator.easier.GettingEasierFragmentInjector;
import mediator.notification.callbacks.MediatorQuestionInjector;
import mediator.questionend.QuestionEndFailInjector;
import mediator.reminder.ReminderInjector;
import otherapps.OtherAppsInjector;
import settings.SettingsInjector;
import ui.fragment.Question4Listener;
import ui.mediator.MediatorComponent;
import ui.terms.TermsAndPrivacyInjector;
import valuepicker.dialog.FragmentInjector;

/**
 * Generated fragment component type: every fragment injector the Hilt fragment bases cast to.
 */
public abstract class FragmentComponentBase implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentUserAccountInjector,
        habit.list.FragmentInjector,
        OrderPickerInjector,
        HabitPerRowPickerInjector,
        SynoVexInjector,
        FragmentQuanoTecInjector,
        renretix.FragmentInjector,
        MediatorQuestionInjector,
        ConnectFragmentInjector,
        OtherAppsInjector,
        ReminderInjector,
        HabitListInjector,
        Question4Listener,
        HabitDetailsInjector,
        ReminderFragmentInjector,
        IdeaListFragmentInjector,
        MediatorComponent,
        MediatorInjector,
        MediatorQuestion3Injector,
        SortHabitInjector,
        MediatorQuestion1DidForgetAndHaveUnActiveReminderInjector,
        GettingEasierFragmentInjector,
        MediatorQuestion3TooDifficultInjector,
        SettingsInjector,
        YearPickerListener,
        QuestionEndFailInjector,
        app.ui.durationpicker.DurationPickerInjector,
        FragmentInjector,
        ComponentInjector,
        HabitCrudInjector,
        FragmentLoginInjector,
        weekstart.FirstDayOfWeekInjector,
        MediatorQuestionListener,
        app.mediator.question4.MediatorQuestionInjector,
        MediatorFragmentInjector,
        MediatorSummaryInjector,
        MediatorQuestionEndSuccessInjector,
        ColorAdapterInjector,
        TermsAndPrivacyInjector,
        FragmentAlreNorListInjector,
        DurationPickerInjector,
        HabitDialogInjector,
        GeneratedComponent {
}
