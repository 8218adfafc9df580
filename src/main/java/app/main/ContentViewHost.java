/*
 * Declares access to an activity's content view and a setter for its visibility.
 */
package app.main;

import android.view.View;

public interface ContentViewHost {
    View getContentView();

    void setContentVisibility(int visibility);
}
