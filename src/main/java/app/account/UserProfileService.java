package app.account;

import android.content.Context;

import com.brarelix.jalrovia.common.network.model.OnboardingVersion;
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter;
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus;
import com.brarelix.jalrovia.identityclient.business.model.UserProfile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Observable, Single and Completable are raw types here. Values emitted by observeProfile and the
 * Single methods arrive as Object and must be cast by callers.
 */
public interface UserProfileService {
    UserProfile getUserProfile();

    Observable observeProfile();

    Single fetchAccountState();

    boolean isOnboarded();

    ProfileStatus getProfileStatus();

    Completable syncProfile();
    Completable clearCache();

    void reset();
    void notifyChanged();

    Completable acceptOnboarding(OnboardingVersion version);
    Completable markOnboardingComplete();
    Completable setOnboardingStep(int step);

    Completable setMarketingOptIn(boolean accepted);
    Completable setNotificationsEnabled(boolean enabled);
    Completable setPrimaryCenter(PrimaryCenter center);
    Single fetchPrimaryCenter();

    Single loadProfileFromContext(Context context);
    Completable refreshProfile();

    Completable updateDisplayName(String firstName, String lastName);
    Completable updateEmail(String email);
    Completable updateMobile(String mobile);

    Completable deleteProfile();
    Completable updateName(String name);
}
