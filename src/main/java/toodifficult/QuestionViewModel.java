package toodifficult;

import androidx.lifecycle.ViewModel;

/**
 * Set when the habit is opened for editing, so the screen refreshes its text when it resumes.
 */
public final class QuestionViewModel extends ViewModel {
    public boolean needsReload;
}
