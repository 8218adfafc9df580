package renretix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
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

import app.core.MultiRoleHolder;
import core.NavigationController;

import ads.internal.CalendarUtil;

import extensions.LifecycleScopes;
import extensions.ViewBindings;

import functions.Function0;

import java.util.Date;
import java.util.Objects;

import lang.Lazy;
import lang.LazyKt;
import lang.LazyThreadSafetyMode;
import lang.Unit;

import layouts.ErrorViewBinding;

import navigation.ArgsFactory;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Shows a habit's notes and logs as a paged list, opens the note editor on click, and loads more
 * as the list reaches its end.
 */
public final class RenreTixFragment extends BaseHiltFragment implements JournalAdapter.Listener {
    public static final int DEFAULT_VALUE = 0;
    public MultiRoleHolder binding;
    public final AdDisplayerImpl adDisplayer = new AdDisplayerImpl();
    /**
     * The view model is resolved on first getViewModel call, not at construction.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelSupplier());
    public JournalAdapter adapter;

    public final ViewModelHabitDetails getViewModel() {
        return (ViewModelHabitDetails) viewModel.getValue();
    }

    @Override
    public void onNoteClick(Note note) {
        NavigationController navController = ArgsFactory.navControllerOf(this);
        // The habit is read from the view model at click time, so the editor gets the current one.
        Habit habit = getViewModel().habit;
        navController.navigate(new ActionGlobalFragmentQuanoTec(habit, note, true, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate;
        super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is created here so onViewCreated can attach it; d0 releases it again.
        this.adapter = new JournalAdapter(u0(), this);
        inflate = inflater.inflate(R.layout.fragment_habit_journal, null, false);
        // i tracks which required ID is being checked, so the exception names the first one
        // missing.
        int i = R.id.error_view;
        View errorView = ViewBindings.findChildViewById(inflate, R.id.error_view);
        if (errorView != null) {
            ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorView);
            i = R.id.recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler);
            if (recyclerView != null) {
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder((FrameLayout) inflate, errorViewBinding, recyclerView);
                this.binding = multiRoleHolder;
                FrameLayout frameRoot = multiRoleHolder.getFrameRoot();
                return frameRoot;
            }
        }
        // Reached only when the error view or the recycler is absent from the layout.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public void d0() {
        Z = true;
        MultiRoleHolder multiRoleHolder = binding;
        // The binding must still be set; a second call after it was cleared throws.
        Objects.requireNonNull(multiRoleHolder);
        ((RecyclerView) multiRoleHolder.tertiary).setAdapter(null);
        adapter = null;
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MultiRoleHolder multiRoleHolder = binding;
        // Relies on onCreateView having stored the binding.
        Objects.requireNonNull(multiRoleHolder);
        ErrorViewBinding errorViewBinding = (ErrorViewBinding) multiRoleHolder.secondary;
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
                details.pageDate = CalendarUtil.dayOf(date, applicationContext);
                // The date, list and end flag are reset before the load call, so loading starts
                // from today with an empty list.
                details.loadedItems.clear();
                details.endReached = false;
                details.loadNextNotesAndLogsPage();
                return Unit.INSTANCE;
            }
        }

        Function0 function0 = new ReloadClickAction();
        ((MaterialButton) errorViewBinding.button).setOnClickListener(new ActionClickListener(function0));
        LifecycleScopes.lifecycleScope(Q()).i(new SetupViewModelContinuation(this, null));
        MultiRoleHolder multiRoleHolder2 = binding;
        Objects.requireNonNull(multiRoleHolder2);
        RecyclerView recyclerView = (RecyclerView) multiRoleHolder2.tertiary;
        JournalAdapter journalAdapter = adapter;
        Objects.requireNonNull(journalAdapter);
        recyclerView.setAdapter(journalAdapter);
        // The end-of-list check runs on every scroll callback.
        recyclerView.h(new JournalScrollListener(this));
        LifecycleOwner owner = Q();
        // The cast fails unless this value is an ActivityMain.
        ActivityMain activityMain = (ActivityMain) s0();
        adDisplayer.attach(owner, activityMain);
    }

    // Requests the next page once the last item is visible and has view type 3.
    public static final void loadMoreIfAtEnd(RenreTixFragment fragment, RecyclerView recyclerView) {
        JournalAdapter journalAdapter = fragment.adapter;
        Objects.requireNonNull(journalAdapter);
        // A zero value skips the check, keeping the index d() - 1 below from being -1.
        if (journalAdapter.d() != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            boolean atLastItem = ((LinearLayoutManager) layoutManager).a1() == journalAdapter.d() - 1;
            boolean lastItemIsType3 = journalAdapter.getItemViewType(journalAdapter.d() - 1) == 3;
            // Both must hold: reaching an end whose last item has another view type loads nothing.
            if (atLastItem && lastItemIsType3) {
                fragment.getViewModel().loadNextNotesAndLogsPage();
            }
        }
    }

    /**
     * Builds ViewModelHabitDetails against the fragment from v0 as store owner.
     */
    private class ViewModelSupplier extends Lambda implements Function0 {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Fragment helper = RenreTixFragment.this.v0();
            FragmentProvider fragmentProvider = new FragmentProvider(helper);
            // The owner lazy uses no thread-safety mode, so it is resolved once without locking.
            Lazy storeOwner = LazyKt.lazyWithMode(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
            // Store, extras and factory providers all read the same lazy owner, so they agree on
            // one owner.
            return (ViewModelHabitDetails) r0_2.b(helper, Reflection.kotlinClass(ViewModelHabitDetails.class),
                    new ViewModelStoreProvider(storeOwner), new CreationExtrasProvider(null, storeOwner),
                    new ViewModelFactoryProvider(helper, storeOwner)).getValue();
        }
    }
}
