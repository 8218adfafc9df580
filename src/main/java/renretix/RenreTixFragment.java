/*
 * Fragment showing a habit's journal list, backed by the ViewModelHabitDetails owned by its parent
 * fragment. onCreateView builds the adapter and binding. onViewCreated wires the retry button,
 * launches SetupViewModelContinuation, attaches the adapter and paging scroll listener to the
 * list, and attaches the ad displayer. onDestroyView drops the adapter and binding again. Binding
 * and adapter are valid only between onCreateView and onDestroyView, and scrolling to the last row
 * drives paging through loadMoreIfAtEnd.
 */
package renretix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.action.ActionGlobalFragmentQuanoTec;

import app.ui.common.ActionClickListener;

import com.google.android.material.button.MaterialButton;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Note;
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import com.pritedor.time.tracker.databinding.FragmentHabitJournalBinding;

import ads.internal.CalendarUtil;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Date;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.pritedor.time.tracker.databinding.ErrorViewBinding;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RenreTixFragment extends BaseHiltFragment implements JournalAdapter.Listener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Each use goes through requireNonNull, so
     * any access outside that window throws.
     */
    public FragmentHabitJournalBinding binding;
    public final AdDisplayerImpl adDisplayer = new AdDisplayerImpl();
    /**
     * Resolved on the first getViewModel call; the Lazy uses Kotlin's default synchronized mode.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelSupplier());
    /**
     * Same lifetime as binding, so a scroll event that reaches loadMoreIfAtEnd after onDestroyView
     * throws.
     */
    public JournalAdapter adapter;

    public final ViewModelHabitDetails getViewModel() {
        return (ViewModelHabitDetails) viewModel.getValue();
    }

    @Override
    public void onNoteClick(Note note) {
        // Navigates with the habit currently held by the shared view model together with the
        // tapped note.
        NavController navController = NavHostFragment.findNavController(this);
        Habit habit = getViewModel().habit;
        navController.navigate(new ActionGlobalFragmentQuanoTec(habit, note, true, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate;
        // The base call's return value is ignored; the returned view comes from the inflate below.
        super.onCreateView(inflater, container, savedInstanceState);
        // requireContext goes through BaseHiltFragment.getContext, so the adapter receives the
        // component context wrapper.
        this.adapter = new JournalAdapter(requireContext(), this);
        // Inflated without a parent; the fragment manager adds the returned root to the container.
        inflate = inflater.inflate(R.layout.fragment_habit_journal, null, false);
        // i records which required child is being checked, so the exception names the first
        // missing one. For example, with error_view present but recycler absent, i is
        // R.id.recycler and the message names the recycler id.
        int i = R.id.error_view;
        View errorView = ViewBindings.findChildViewById(inflate, R.id.error_view);
        if (errorView != null) {
            ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorView);
            i = R.id.recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
            if (recyclerView != null) {
                FragmentHabitJournalBinding multiRoleHolder = FragmentHabitJournalBinding.bind(inflate);
                this.binding = multiRoleHolder;
                FrameLayout frameRoot = multiRoleHolder.getRoot();
                return frameRoot;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentHabitJournalBinding multiRoleHolder = binding;
        // Throws if the view was never created.
        Objects.requireNonNull(multiRoleHolder);
        // Detaching the adapter first means the RecyclerView no longer references it once the
        // fields are cleared.
        multiRoleHolder.recycler.setAdapter(null);
        adapter = null;
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentHabitJournalBinding multiRoleHolder = binding;
        Objects.requireNonNull(multiRoleHolder);
        ErrorViewBinding errorViewBinding = multiRoleHolder.errorView;
        // Resets paging to the current date and reloads the first page.
        class ReloadClickAction extends Lambda implements Function0 {
            ReloadClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                ViewModelHabitDetails details = getViewModel();
                Date date = new Date();
                Context applicationContext = details.application.getApplicationContext();
                // All three paging fields are reset before the load call, so the retry starts from
                // a fresh date cursor and an empty note list.
                details.nextPageDate = CalendarUtil.getEndOfDayFromDate(date, applicationContext);
                details.notes.clear();
                details.isLoadingNextPage = false;
                details.loadNextNotesAndLogsPage();
                return Unit.INSTANCE;
            }
        }

        // The retry button runs ReloadClickAction on click through ActionClickListener.
        Function0 function0 = new ReloadClickAction();
        ((MaterialButton) errorViewBinding.button).setOnClickListener(new ActionClickListener(function0));
        // Launched on the view lifecycle scope, so the coroutine is cancelled with the view, and a
        // recreated view launches its own.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> new SetupViewModelContinuation(this).invoke((Continuation) continuation));
        FragmentHabitJournalBinding multiRoleHolder2 = binding;
        Objects.requireNonNull(multiRoleHolder2);
        RecyclerView recyclerView = multiRoleHolder2.recycler;
        JournalAdapter journalAdapter = adapter;
        Objects.requireNonNull(journalAdapter);
        // A new scroll listener is added on each view creation, but each one goes onto the fresh
        // RecyclerView of that view.
        recyclerView.setAdapter(journalAdapter);
        recyclerView.addOnScrollListener(new JournalScrollListener(this));
        LifecycleOwner owner = getViewLifecycleOwner();
        ActivityMain activityMain = (ActivityMain) requireActivity();
        // Ads follow the view lifecycle owner. The cast requires the host activity to be
        // ActivityMain and throws ClassCastException otherwise.
        adDisplayer.attach(owner, activityMain);
    }

    // Requests the next page once the last item is visible and has view type 3.
    public static final void loadMoreIfAtEnd(RenreTixFragment fragment, RecyclerView recyclerView) {
        JournalAdapter journalAdapter = fragment.adapter;
        Objects.requireNonNull(journalAdapter);
        // An empty adapter never triggers a load.
        if (journalAdapter.getItemCount() != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            // With 10 items, a load starts only when the last visible position is 9 and item 9 has
            // view type 3. The cast requires the list to use a LinearLayoutManager.
            boolean atLastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == journalAdapter.getItemCount() - 1;
            boolean lastItemIsType3 = journalAdapter.getItemViewType(journalAdapter.getItemCount() - 1) == 3;
            if (atLastItem && lastItemIsType3) {
                fragment.getViewModel().loadNextNotesAndLogsPage();
            }
        }
    }

    private class ViewModelSupplier extends Lambda implements Function0 {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The view model is scoped to the parent fragment, so it is shared with that parent.
            // requireParentFragment throws if this fragment has no parent fragment.
            Fragment helper = RenreTixFragment.this.requireParentFragment();
            FragmentProvider fragmentProvider = new FragmentProvider(helper);
            // One Lazy store owner feeds the store, extras and factory providers.
            // LazyThreadSafetyMode.NONE means it is resolved without locking.
            Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
            // getValue fetches or creates the view model right away, so the outer viewModel Lazy
            // holds the instance itself rather than another Lazy.
            return (ViewModelHabitDetails) FragmentViewModelLazyKt.createViewModelLazy(helper, Reflection.getOrCreateKotlinClass(ViewModelHabitDetails.class),
                    new ViewModelStoreProvider(storeOwner), new CreationExtrasProvider(null, storeOwner),
                    new ViewModelFactoryProvider(helper, storeOwner)).getValue();
        }
    }
}
