/*
 * An abstract fragment that inflates the question layout and checks that its four required child
 * views exist before binding it. It then launches a SetupViewSuspendLambda on the view lifecycle
 * scope, which runs once the view is started and calls the subclass hooks onQuestionLoaded and the
 * two navigation methods. The binding is set in onCreateView and cleared in onDestroyView, so it
 * is only non-null while the view exists.
 */
package habit.mediator.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.R;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

import ui.mediator.MediatorFragment;

public abstract class ChildFragmentMediatorQuestion extends MediatorFragment {
    /**
     * This is read by SetupViewSuspendLambda, so it must be set before that coroutine starts;
     * onCreateView assigns it before the launch.
     */
    public FragmentMediatorQuestionBinding binding;

    public abstract void onQuestionLoaded();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent and attachToRoot false, the root is not attached to the container,
        // and the fragment manager adds the returned view later.
        View inflate = inflater.inflate(R.layout.fragment_mediator_question, (ViewGroup) null, false);
        // i always holds the id currently being checked, so a failed lookup leaves the id of the
        // first missing view in it for the error message.
        int i = R.id.button_no;
        Button no = (Button) ViewBindings.findChildViewById(inflate, i);
        if (no != null) {
            i = R.id.button_yes;
            Button yes = (Button) ViewBindings.findChildViewById(inflate, i);
            if (yes != null) {
                i = R.id.text_view_habit_name;
                AppCompatTextView habitName = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                if (habitName != null) {
                    i = R.id.text_view_question;
                    AppCompatTextView question = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                    if (question != null) {
                        this.binding = FragmentMediatorQuestionBinding.bind(inflate);
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        // launchWhenStarted delays the body until the view lifecycle reaches
                        // STARTED, and the scope is cancelled when the view is destroyed.
                        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new SetupViewSuspendLambda(this, null));
                        FragmentMediatorQuestionBinding fragmentMediatorQuestion1DidForgetBinding = this.binding;
                        return fragmentMediatorQuestion1DidForgetBinding.getRoot();
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null, and the exception names
        // that view's resource, for example the button_yes entry if only the yes button is absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // across a back-stack round trip.
        this.binding = null;
    }

    public abstract void navigateToQuestionEndFail();

    public abstract void navigateToQuestionEndSuccess();
}
