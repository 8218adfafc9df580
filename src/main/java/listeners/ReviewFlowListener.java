/*
 * Receives the outcome of a review-info request. On success, it passes the resulting ReviewInfo
 * and the main activity to the review manager, which starts the review flow.
 */
package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

/**
 * Starts the in-app review once the request succeeded; a failed request shows nothing.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final ActivityMain activity;

    public ReviewFlowListener(ReviewManager manager, ActivityMain activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        // getResult is read only after isSuccessful, because on a failed task it would throw
        // instead of returning the info.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
