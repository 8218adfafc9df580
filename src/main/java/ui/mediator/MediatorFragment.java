package ui.mediator;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.r0_2;

import app.account.BaseDialogFragment;
import app.account.ViewModelFactoryHelper;
import app.account.ViewModelStoreHelper;

import appbar.ButtonLocation;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator;

public abstract class MediatorFragment extends MediatorFragmentBase {

    /**
     * Also serves as the screen name.
     */
    public final String tag = "ChildFragmentMediator";

    @Override
    public String getScreenName() {
        return tag;
    }

    // View model shared with the hosting activity.
    public final ye.f_2 viewModel2 = r0_2.b(
            this,
            hf.p_2.a(ViewModelMediator.class),
            new gf.a_2() {
                @Override
                public Object a() {
                    // Uses the activity's store, so the instance lives as long as the activity,
                    // not this fragment.
                    return ViewModelStoreHelper.viewModelStoreOf(MediatorFragment.this, "requireActivity().viewModelStore");
                }
            },
            new gf.a_2() {
                @Override
                public Object a() {
                    return s0().s();
                }
            },
            new gf.a_2() {
                @Override
                public Object a() {
                    // Factory also comes from the activity, matching the store above.
                    return ViewModelFactoryHelper.defaultFactoryOf(MediatorFragment.this, "requireActivity().defaultViewModelProviderFactory");
                }
            }
    );

    public final ViewModelMediator getViewModel2() {
        // Resolved lazily on first access; the cast matches the class passed above.
        return (ViewModelMediator) viewModel2.getValue();
    }

    @Override
    public void bindViews() {
        // Resets data on every view bind, before the title and banners are set.
        getViewModel().clearData(0);

        String title = O(R.string.fragment_mediator_title);
        setToolbarTitle(title);

        // Mask 8: the boolean argument takes its default value.
        BaseDialogFragment.showLocationBanner(
                this,
                ButtonLocation.Start,
                R.drawable.ic_back,
                O(R.string.app_bar_button_back_content_description),
                false,
                new gf.l_2() {
                    @Override
                    public Object m(Object o) {
                        // The callback must return a value; the click handling is in invoke.
                        invoke((View) o);
                        return ye.p_2.a;
                    }

                    public final void invoke(View it) {
                        ComponentActivity activity = A();
                        // The click is ignored when no activity is returned.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                },
                8,
                null
        );

        // Only the start slot keeps a button; the end slot is cleared.
        hideLocationBanner(ButtonLocation.End);
    }

    @Override
    public void observeState() {
        // Every state observation clears all banners.
        hideAllBanners();
    }
}
