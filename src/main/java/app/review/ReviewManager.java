/*
 * requestRebind-style two-step flow: requestReviewFlow produces the ReviewInfo that
 * launchReviewFlow takes together with an Activity, both as Play Services tasks.
 */
package app.review;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public interface ReviewManager {

    @NonNull
    Task<ReviewInfo> requestReviewFlow();

    @NonNull
    Task<Void> launchReviewFlow(@NonNull Activity activity, ReviewInfo reviewInfo);
}
