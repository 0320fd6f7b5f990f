/*
 * Declares the profile and account operations as an RxJava contract. Plain getters such as
 * getUserProfile, isOnboarded and getProfileStatus answer at once. Every change returns a
 * Completable that reports only completion or error, and fetches and observation return a Single
 * or an Observable. The interface fixes no shared state or call order; implementations decide
 * both.
 */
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
 * fetchAccountState and logout are typed; the other Observable and Single methods
 * are raw, so their values arrive as Object and must be cast by callers.
 */
public interface UserProfileService {
    UserProfile getUserProfile();

    Observable observeProfile();

    Single<ProfileStatus> fetchAccountState();

    boolean isOnboarded();

    ProfileStatus getProfileStatus();

    Completable rejectParkPlusTransition();
    Completable deleteUser();

    void reset();
    void notifyChanged();

    Completable acceptOnboarding(OnboardingVersion version);
    Completable deleteMobileNumbers();
    /**
     * Takes the terms version as a plain int, unlike acceptOnboarding, which takes an
     * OnboardingVersion.
     */
    Completable acceptTermsAndConditions(int version);

    Completable setMarketingOptIn(boolean accepted);
    Completable setNotificationsEnabled(boolean enabled);
    Completable setPrimaryCenter(PrimaryCenter center);
    Single fetchUserProfile();

    /**
     * The only member that needs an Android Context; its Single emits one Boolean.
     */
    Single<Boolean> logout(Context context);
    Completable acceptParkPlusTransition();

    Completable updateDisplayName(String firstName, String lastName);
    Completable subscribeJalroviaPlus(String centerSlug);
    Completable verifyMobileNumber(String code);

    Completable canDeleteAccount();
    Completable addMobileNumber(String mobileNumber);
}
