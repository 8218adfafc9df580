/*
 * Shows the habit's name with four action buttons for when a habit feels too hard. Each button
 * hands its click to its own listener object, which receives this fragment. A QuestionViewModel is
 * created lazily and scoped to this fragment, and its needsReload flag is checked on each resume
 * to refresh the name. The view binding exists only between onCreateView and onDestroyView, so
 * setQuestionText and anything else that reads binding must run inside that window. View state is
 * collected by a coroutine tied to the view lifecycle, which runs while the view is started.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pritedor.time.tracker.R;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import app.archive.ViewModelStoresKt;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion3TooDifficultBinding;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import toodifficult.ChangeMyGoalListener;
import toodifficult.NoneOfThatListener;
import toodifficult.QuestionMediatorFragment;
import toodifficult.QuestionViewModel;
import toodifficult.ReduceFrictionListener;
import toodifficult.TrySplitListener;
import toodifficult.ViewStateCollector;

public final class FragmentMediatorQuestion3TooDifficult extends QuestionMediatorFragment {

    public static final int ZERO = 0;
    /**
     * Holds the QuestionViewModel; no instance exists until getQuestionViewModel first reads it.
     */
    public final Lazy viewModelLazy;
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    public FragmentMediatorQuestion3TooDifficultBinding binding;

    public FragmentMediatorQuestion3TooDifficult() {
        // The owner is this fragment itself, so the view model lives in this fragment's own store
        // and is not shared with the activity or other fragments.
        Function0<Fragment> ownerProducer = () -> FragmentMediatorQuestion3TooDifficult.this;

        // NONE mode does no locking, so the owner must be resolved from a single thread.
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());

        // View model scoped to this fragment, created on first access
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(QuestionViewModel.class),
                () -> ViewModelStoresKt.storeOf(owner$delegate, "owner.viewModelStore"),
                () -> {

                    // Creation extras come from the owner when it supplies defaults; a missing or
                    // null value falls back to the empty extras, so the view model factory never
                    // receives null.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) owner$delegate.getValue();
                    HasDefaultViewModelProviderFactory ownerHasDefaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    CreationExtras creationExtras;

                    if (ownerHasDefaultViewModelCreationExtras != null) {
                        creationExtras = ownerHasDefaultViewModelCreationExtras.getDefaultViewModelCreationExtras();
                    } else {
                        creationExtras = null;
                    }

                    if (creationExtras == null) {
                        creationExtras = CreationExtras.Empty.INSTANCE;
                    }

                    return creationExtras;
                },
                () -> {

                    // The factory is the owner's default factory if it has one, otherwise this
                    // fragment's own default. Since the owner is this fragment, both paths end at
                    // the same method.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) owner$delegate.getValue();
                    HasDefaultViewModelProviderFactory ownerHasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                    ViewModelProvider.Factory factory;

                    if (ownerHasDefaultViewModelProviderFactory != null) {
                        factory = ownerHasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
                    } else {
                        factory = null;
                    }

                    if (factory == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }

                    return factory;
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's returned view is discarded; this method inflates and returns its own
        // view.
        super.onCreateView(inflater, container, savedInstanceState);

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // The collector runs in the view lifecycle's scope, so it is suspended below the started
        // state and cancelled when the view is destroyed.
        Function2 action = new ViewStateCollector(this, null);
        LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted(action);

        // Inflated without a parent and not attached; the returned root is added to the container
        // by the fragment framework.
        View root = inflater.inflate(R.layout.fragment_mediator_question_3_too_difficult, null, false);
        // Each required child is checked in turn, and id always holds the view being checked. When
        // a lookup fails, the exception below names exactly that view. For example, if
        // button_reduce_friction is absent, id still holds that id when control falls out of the
        // nested checks.
        int id = R.id.button_change_my_goal;
        View child = ViewBindings.findChildViewById(root, id);
        if (child != null) {
            MaterialButton buttonChangeMyGoal = (MaterialButton) child;
            id = R.id.button_none_of_that_is_helping_me;
            child = ViewBindings.findChildViewById(root, id);
            if (child != null) {
                MaterialButton buttonNoneOfThatIsHelpingMe = (MaterialButton) child;
                id = R.id.button_reduce_friction;
                child = ViewBindings.findChildViewById(root, id);
                if (child != null) {
                    MaterialButton buttonReduceFriction = (MaterialButton) child;
                    id = R.id.button_try_split;
                    child = ViewBindings.findChildViewById(root, id);
                    if (child != null) {
                        MaterialButton buttonTrySplit = (MaterialButton) child;
                        id = R.id.text_view_habit_name;
                        child = ViewBindings.findChildViewById(root, id);
                        if (child != null) {
                            AppCompatTextView textViewHabitName = (AppCompatTextView) child;
                            // Reached only once all five views are found, so the binding's fields
                            // are present.
                            binding = FragmentMediatorQuestion3TooDifficultBinding.bind(root);
                            FragmentMediatorQuestion3TooDifficultBinding layout = binding;
                            // The name comes from getViewModel2, not from the QuestionViewModel
                            // created in the constructor.
                            layout.textViewHabitName.setText(getViewModel2().getHabit().getName());
                            layout = binding;
                            MaterialButton button = layout.buttonReduceFriction;
                            // Each listener object receives this fragment so it can act on it when
                            // its button is clicked.
                            ViewExtensionsKt.setDebouncedClickListener(button, 0L, new ReduceFrictionListener(this), 1);
                            layout = binding;
                            button = layout.buttonChangeMyGoal;
                            ViewExtensionsKt.setDebouncedClickListener(button, 0L, new ChangeMyGoalListener(this), 1);
                            layout = binding;
                            button = layout.buttonTrySplit;
                            ViewExtensionsKt.setDebouncedClickListener(button, 0L, new TrySplitListener(this), 1);
                            layout = binding;
                            button = layout.buttonNoneOfThatIsHelpingMe;
                            ViewExtensionsKt.setDebouncedClickListener(button, 0L, new NoneOfThatListener(this), 1);
                            layout = binding;
                            ConstraintLayout layoutRoot = layout.getRoot();
                            return layoutRoot;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message carries the resource name of the
        // first missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive; any read of binding before
        // the next onCreateView throws NullPointerException.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset before the text is refreshed, so one reload request is acted on at a
        // single resume only. If the flag was never set, the name stays as onCreateView set it.
        if (getQuestionViewModel().needsReload) {
            getQuestionViewModel().needsReload = false;
            setQuestionText();
        }
    }

    /**
     * The first call creates the view model through the lazy built in the constructor; later calls
     * return the same instance.
     */
    public final QuestionViewModel getQuestionViewModel() {
        return (QuestionViewModel) viewModelLazy.getValue();
    }

    /**
     * Shows the current habit's name again, as the shared view model holds it.
     */
    public final void setQuestionText() {
        // Needs a live binding; calling this after onDestroyView throws NullPointerException.
        binding.textViewHabitName.setText(getViewModel2().getHabit().getName());
    }
}
