/*
 * Sets up the mediator screen. bindViews zeroes the FAB count, sets the toolbar title, puts a back
 * button at the start of the app bar and shows a location banner at the end. observeState hides
 * all banners. A second view model of type ViewModelMediator is created lazily from the activity's
 * store, extras and factory, so every fragment of that activity gets the same instance.
 */
package ui.mediator;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.account.BaseDialogFragment;
import app.account.ViewModelFactoryHelper;
import app.account.ViewModelStoreHelper;

import appbar.ButtonLocation;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator;

public abstract class MediatorFragment extends MediatorFragmentBase {

    public final String tag = "ChildFragmentMediator";

    @Override
    public String getScreenName() {
        return tag;
    }

    // View model shared with the hosting activity.
    private final Lazy viewModel2 = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ViewModelMediator.class),
            new Function0() {
                @Override
                public Object invoke() {
                    // Because the store belongs to the activity, the instance outlives this
                    // fragment and is reused by any fragment that asks the activity for
                    // ViewModelMediator.
                    return ViewModelStoreHelper.viewModelStoreOf(MediatorFragment.this, "requireActivity().viewModelStore");
                }
            },
            new Function0() {
                @Override
                public Object invoke() {
                    // The creation extras and the factory also come from the activity, matching
                    // the store above.
                    return requireActivity().getDefaultViewModelCreationExtras();
                }
            },
            new Function0() {
                @Override
                public Object invoke() {
                    return ViewModelFactoryHelper.defaultFactoryOf(MediatorFragment.this, "requireActivity().defaultViewModelProviderFactory");
                }
            }
    );

    /**
     * The first call builds the view model through the three suppliers above; later calls return
     * that same instance.
     */
    public final ViewModelMediator getViewModel2() {
        return (ViewModelMediator) viewModel2.getValue();
    }

    @Override
    public void bindViews() {
        // Emits zero through the base view model, not through viewModel2.
        getViewModel().emitFabCount(0);

        String title = getString(R.string.fragment_mediator_title);
        setToolbarTitle(title);

        // Mask 8: the boolean argument takes its default value.
        BaseDialogFragment.showBannerWithActionDefault(
                this,
                ButtonLocation.Start,
                R.drawable.ic_back,
                getString(R.string.app_bar_button_back_content_description),
                false,
                new Function1() {
                    // Kotlin function bridge: it casts the argument to the clicked View, runs the
                    // typed invoke and returns Unit, as a Kotlin lambda must.
                    @Override
                    public Object invoke(Object o) {
                        invoke((View) o);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(View it) {
                        ComponentActivity activity = getActivity();
                        // getActivity can be null once the fragment is detached, and then the back
                        // press is skipped.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                },
                8,
                null
        );

        showLocationBanner(ButtonLocation.End);
    }

    @Override
    public void observeState() {
        hideAllBanners();
    }
}
