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
 * fetchAccountState and loadProfileFromContext are typed; the other Observable and Single methods
 * are raw, so their values arrive as Object and must be cast by callers.
 */
public interface UserProfileService {
    UserProfile getUserProfile();

    Observable observeProfile();

    Single<ProfileStatus> fetchAccountState();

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

    Single<Boolean> loadProfileFromContext(Context context);
    Completable refreshProfile();

    Completable updateDisplayName(String firstName, String lastName);
    Completable updateEmail(String email);
    Completable updateMobile(String mobile);

    Completable deleteProfile();
    Completable updateName(String name);
}
