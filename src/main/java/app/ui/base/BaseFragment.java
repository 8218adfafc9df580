/*
 * Base for fragments: it logs the subclass's screen name through ScreenLoggerKt whenever the view
 * is created, then defers to the superclass. A fragment instance can create its view more than
 * once, for example when it comes back from the back stack, so the screen can be logged again.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getScreenName();

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        ScreenLoggerKt.logScreen(getScreenName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
