/*
 * Shows a dialog for picking a duration in minutes, keeping the current value in a view model so
 * it survives re-creation of the dialog. The view model is obtained lazily through the AndroidX
 * view-model helper, with small function objects that supply the store owner, its store, its
 * creation extras and its factory. onCreateDialog seeds the view model from the fragment arguments
 * only while it still holds -1, inflates the layout, pushes the value into the picker and wires a
 * listener that writes changes back. The OK button is handled by OkButtonListener.
 */
package app.ui.durationpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

import com.pritedor.time.tracker.databinding.FragmentDurationPickerBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DurationPickerDialogFragment extends HiltDialogBaseFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
     */
    public FragmentDurationPickerBinding binding;
    public final String logTag;
    /**
     * Resolved on the first getDurationViewModel call and scoped to this fragment's
     * ViewModelStore.
     */
    public final Lazy viewModel$delegate;

    public DurationPickerDialogFragment() {
        logTag = "FragmentDurationPicker";
        OwnerProvider ownerProvider = new OwnerProvider(this);
        // Mode NONE resolves the owner without locking, so it must be read from one thread, as the
        // main-thread fragment code does.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        // One owner Lazy is shared by the store, extras and factory suppliers, so all three use
        // the same owner.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DurationPickerViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                new ViewModelFactoryProvider(this, owner)
        );
    }

    @Override
    public String getScreenName() {
        return logTag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // -1 marks an unseeded view model; after re-creation the surviving value is kept instead
        // of the argument, and a missing argument gives 0 from getLong.
        if (getDurationViewModel().durationInMinutes == -1L) {
            getDurationViewModel().durationInMinutes = requireArguments().getLong("ARG_DURATION_IN_MINUTES");
        }

        // Inflated with a null parent because the view is handed to an AlertDialog rather than to
        // a container.
        final View _binding = getLayoutInflater().inflate(R.layout.fragment_duration_picker, null, false);
        final int durationPickerId = R.id.duration_picker;
        // Both required child views are looked up by id first, so a layout missing either one
        // throws a NullPointerException that names the resource.
        final DurationPicker durationPicker = (DurationPicker) ViewBindings.findChildViewById(_binding, durationPickerId);
        if (durationPicker != null) {
            final int textViewTitleId = R.id.text_view_title;
            final AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(_binding, textViewTitleId);
            if (textViewTitle != null) {
                this.binding = FragmentDurationPickerBinding.bind(_binding);
                Intrinsics.checkNotNull(binding);
                binding.durationPicker.setDurationInMinutes(getDurationViewModel().durationInMinutes);
                Intrinsics.checkNotNull(binding);
                binding.durationPicker.setListener(new DurationListener(this));
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog);
                Intrinsics.checkNotNull(binding);
                return builder
                        .setView(binding.getRoot())
                        .setPositiveButton(
                                R.string.fragment_duration_picker_button_ok,
                                new OkButtonListener(this)
                        ).create();
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(_binding.getResources().getResourceName(textViewTitleId))
                );
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(_binding.getResources().getResourceName(durationPickerId))
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the inflated views once the view is gone; later access through binding fails
        // its checkNotNull.
        binding = null;
    }

    public final DurationPickerViewModel getDurationViewModel() {
        // The first call creates or fetches the view model, which needs the fragment's store and
        // factory to be available.
        return (DurationPickerViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Calls the producer and casts the result to ViewModelStoreOwner; the surrounding Lazy makes
     * this happen only once.
     */
    private static final class StoreOwnerProvider extends Lambda implements Function0 {

        private final Function0 ownerProducer;

        private StoreOwnerProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) this.ownerProducer.invoke();
        }
    }

    /**
     * Supplies the fragment itself as the view-model store owner.
     */
    private static final class OwnerProvider extends Lambda implements Function0 {

        private final Fragment fragment;

        private OwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Prefers the owner's default factory and falls back to the fragment's. Here the owner is this
     * fragment, so both give the Hilt factory from HiltDialogBaseFragment.
     */
    private static final class ViewModelFactoryProvider extends Lambda implements Function0 {

        private final Fragment fragment;
        private final Lazy owner;

        private ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
            super(0);
            this.fragment = fragment;
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            ViewModelProvider.Factory factory;
            if (owner != null) {
                factory = owner.getDefaultViewModelProviderFactory();
                if (factory != null) {
                    return factory;
                }
            }

            factory = this.fragment.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    /**
     * Returns the owner's ViewModelStore, which sets how long the view model lives.
     */
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {

        private final Lazy owner;

        private ViewModelStoreProvider(Lazy owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            return store;
        }
    }

    /**
     * Returns the owner's default creation extras, or CreationExtras.Empty when the owner is not a
     * HasDefaultViewModelProviderFactory.
     */
    private static final class CreationExtrasProvider extends Lambda implements Function0 {

        private final Lazy owner;

        private CreationExtrasProvider(Function0 function, Lazy owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            CreationExtras extras = owner != null ? owner.getDefaultViewModelCreationExtras() : null;
            if (extras == null) {
                extras = CreationExtras.Empty.INSTANCE;
            }

            return extras;
        }
    }
}
