package com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult;

import androidx.lifecycle.ViewModel;

/**
 * Set when the habit is opened for editing, so the screen refreshes its text when it resumes.
 */
public final class QuestionViewModel extends ViewModel {
    public boolean needsReload;
}
