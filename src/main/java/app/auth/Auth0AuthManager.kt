/*
 * Bridges the Auth0 Android SDK's callback API to RxJava streams for login, logout, passwordless
 * email links and token renewal, keeping tokens in credentialsManager. Each login or logout call
 * wraps one SDK request in a Single that starts when subscribed. Login outcomes, including Auth0
 * errors, arrive as onSuccess values; the three login calls use onError only when no client or
 * session is available. Credential reads ask credentialsManager first and, when a renew is
 * required, join sharedRenew so overlapping callers share one refresh request. retryCount is state
 * shared between the renew callbacks and the credentials getter.
 */
package app.auth

import android.content.Context
import android.util.Log
import app.environment.RegionSelectionManager
import app.info.AppInfo
import app.lifecycle2.AppEventPublisher
import app.util.ErrorReporter
import app.util.LogUtils
import app.util.safeOnErrorSingle
import app.util.safeOnSuccess
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.PasswordlessType
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class Auth0AuthManager(
    private val auth0Config: Auth0Config,
    private val regionSelectionManager: RegionSelectionManager,
    private val credentialsManager: CredentialsManager,
    private val appEventPublisher: AppEventPublisher,
    appInfo: AppInfo,
) : AuthManager {

    companion object {
        /**
         * Shared by every instance through the companion object; authHeaders writes the
         * Authorization entry into this same map and returns it, so every caller gets one map
         * object whose token is replaced on each read.
         */
        private val defaultHeaders = mutableMapOf(
            "auth0" to "true",
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }

    /**
     * Passed to withScheme for both browser flows, Google login and logout.
     */
    private val appId = appInfo.appId
    /**
     * Counts renew failures that are neither fatal nor network errors. It goes back to 0 on a
     * successful renew and when the credentials getter finds VALID credentials.
     * getCredentialsStream never resets it.
     */
    private var retryCount = 0

    /**
     * Each subscription runs performRenew once, and no path in this class calls onComplete or
     * onError on the emitter, so the stream ends only when its subscribers dispose.
     */
    private val renewSource: Observable<AuthResult> = Observable.create { emitter: ObservableEmitter<AuthResult> ->
        performRenew(emitter)
    }

    /**
     * performRenew starts on an IO thread and results are delivered on IO. share() makes
     * overlapping subscribers join one upstream renew instead of each sending a request; once all
     * of them dispose, the next subscriber starts a fresh renew.
     */
    private val sharedRenew: Observable<AuthResult> = renewSource
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .share()

    override val authHeaders: MutableMap<String, String>
    get() {
        val headers = defaultHeaders
        headers["Authorization"] = "Bearer ${credentialsManager.authToken()}"
        return headers
    }

    /**
     * True only for a non-null, non-empty authToken(), so an empty string gives false; no expiry
     * check is made here.
     */
    override val hasAccessToken: Boolean
        get() {
            val accessToken = credentialsManager.authToken()
            return accessToken != null && accessToken.length > 0
        }

    override fun loginWithGoogle(context: Context): Single<AuthFailure> {
        return Single.create { single ->
            performGoogleLogin(context, single)
        }
    }

    /**
     * Unlike the credentials getter, VALID here neither resets retryCount nor calls refreshRegion.
     * RENEW_REQUIRED returns the shared renew so concurrent callers join one request, and ERROR
     * yields LoggedOut without publishing FORCE_LOG_OUT.
     */
    override fun getCredentialsStream(): Observable<AuthResult> {
        val response = credentialsManager.checkCredentials()
        return when (response) {
            CheckCredentialsResult.VALID -> {
                Observable.just(
                    AuthResult.Success(
                        userId = credentialsManager.userId(),
                        expiresAt = credentialsManager.expiresAt(),
                        authToken = credentialsManager.authToken(),
                        accessToken = credentialsManager.accessToken()
                    )
                )
            }

            CheckCredentialsResult.RENEW_REQUIRED -> {
                sharedRenew
            }

            CheckCredentialsResult.ERROR -> {
                Observable.just(AuthResult.LoggedOut)
            }
        }
    }

    override fun loginWithEmailCode(email: String, code: String): Single<AuthFailure> {
        return Single.create { single ->
            performEmailCodeLogin(email, code, single)
        }
    }

    override fun loginWithPassword(email: String, password: String): Single<AuthFailure> {
        return Single.create { single ->
            performPasswordLogin(email, password, single)
        }
    }

    override fun logout(context: Context): Single<Boolean> {
        return Single.create { single ->
            performLogout(context, single)
        }
    }

    override fun sendPasswordlessLink(email: String): Single<EmailAuthFailure> {
        return Single.create { single ->
            performPasswordlessSend(email, single)
        }
    }

    /**
     * Renews whenever canRenew() is true, even if the stored credentials are still valid;
     * otherwise LoggedOut is emitted directly, with no FORCE_LOG_OUT event or error report.
     */
    override val renewIfNeeded: Observable<AuthResult>
        get() {
            return if (credentialsManager.canRenew()) {
                sharedRenew
            } else {
                Observable.just(AuthResult.LoggedOut)
            }
        }

    override val credentials: Observable<AuthResult>
        get() {
            val response = credentialsManager.checkCredentials()
            return when (response) {
                CheckCredentialsResult.VALID -> {
                    // A confirmed VALID state clears earlier renew failures, so a later renew gets
                    // its full three retries again.
                    retryCount = 0
                    // The region is refreshed only on this path, not in getCredentialsStream.
                    auth0Config.refreshRegion()
                    val result = AuthResult.Success(
                        userId = credentialsManager.userId(),
                        expiresAt = credentialsManager.expiresAt(),
                        authToken = credentialsManager.authToken(),
                        accessToken = credentialsManager.accessToken()
                    )
                    Observable.just(result)
                }

                CheckCredentialsResult.RENEW_REQUIRED -> sharedRenew
                CheckCredentialsResult.ERROR -> {
                    Observable.just(AuthResult.LoggedOut)
                }
            }
        }

    /**
     * Success is reported as EmailAddress carrying the address the link went to. Unlike the login
     * methods, a missing session completes with EmailServiceError instead of an error signal; this
     * method calls only safeOnSuccess.
     */
    private fun performPasswordlessSend(email: String, emitter: SingleEmitter<EmailAuthFailure>) {
        auth0Config.getSession()?.passwordlessWithEmail(email, PasswordlessType.ANDROID_LINK)
            ?.start(object : Callback<Void?, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    handleError(error)
                }

                override fun onSuccess(result: Void?) {
                    emitter.safeOnSuccess(EmailAuthFailure.EmailAddress(email))
                }

                private fun handleError(error: AuthenticationException) {
                    if (error.isNetworkError) {
                        emitter.safeOnSuccess(EmailAuthFailure.EmailServiceError)
                    } else {
                        emitter.safeOnSuccess(EmailAuthFailure.map(error)
                        )
                    }
                }
            }) ?: emitter.safeOnSuccess(EmailAuthFailure.EmailServiceError)
    }

    /**
     * Local credentials are cleared and auth0Config.onLogout() runs only after the browser logout
     * succeeds. On failure the Single errors and the stored credentials stay in place.
     */
    private fun performLogout(context: Context, emitter: SingleEmitter<Boolean>) {
        auth0Config.getClient()?.let {
            WebAuthProvider.logout(it).withScheme(appId)
                .start(
                    context,
                    object : Callback<Void?, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            handleError(error)
                        }

                        override fun onSuccess(result: Void?) {
                            credentialsManager.clear()
                            auth0Config.onLogout()
                            Timber.d("LOG OUT[${LogUtils.tag(this)}]: SUCCESS")
                            emitter.safeOnSuccess(true)
                        }

                        private fun handleError(error: AuthenticationException) {
                            Timber.d(
                                "LOG OUT[${LogUtils.tag(this)}]: " +
                                        "FAILED - ${error.localizedMessage}"
                            )
                            emitter.safeOnErrorSingle(error)
                        }
                    }
                )
        } ?: emitter.safeOnErrorSingle(Throwable("auth0 is not set up"))
    }

    /**
     * Needs both a stored refresh token and a session. If either is missing it forces a logout
     * instead of emitting RenewRequired, because no renew request can be built.
     */
    private fun performRenew(emitter: ObservableEmitter<AuthResult>) {
        val refreshToken = credentialsManager.refreshToken()
        val client = auth0Config.getSession()
        if (refreshToken != null && client != null) {
            client
                .renewAuth(refreshToken)
                .start(object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        handleError(error)
                    }

                    override fun onSuccess(result: Credentials) {
                        // This must run before the Success is built, because its fields are read
                        // back from credentialsManager rather than taken from result.
                        saveRenewed(result)
                        emitter.onNext(
                            AuthResult.Success(
                                userId = credentialsManager.userId(),
                                expiresAt = credentialsManager.expiresAt(),
                                authToken = credentialsManager.authToken(),
                                accessToken = credentialsManager.accessToken()
                            )
                        )
                    }

                    private fun handleError(error: AuthenticationException) {
                        handleRenewError(emitter, error)
                    }
                })
        } else {
            forceLogout(emitter, "Renew Auth config is null")
        }
    }

    /**
     * Reports at INFO with the emitter's class name as tag, publishes FORCE_LOG_OUT through
     * appEventPublisher, then emits LoggedOut on this stream.
     */
    private fun forceLogout(emitter: ObservableEmitter<AuthResult>, message: String) {
        ErrorReporter.captureMessage(emitter.javaClass.simpleName, Log.INFO, message)
        appEventPublisher.publish(AppEvent.FORCE_LOG_OUT)
        emitter.onNext(AuthResult.LoggedOut)
    }

    private fun handleRenewError(
        emitter: ObservableEmitter<AuthResult>,
        error: AuthenticationException
    ) {
        // A network error asks for another renew without counting toward the retry limit.
        if (error.isNetworkError) {
            emitter.onNext(AuthResult.RenewRequired)
        } else if (error.isRefreshTokenDeleted || error.isInvalidRefreshToken || error.isInvalidGrant()) {
            forceLogout(emitter, "Force logout due to ${error.describeFailure()}")
        } else {
            // Trace from 0: failures one to three set retryCount to 1, 2 and 3 and emit
            // RenewRequired; the fourth makes it 4 and emits LoggedOut. Nothing resets it here, so
            // later failures keep emitting LoggedOut until saveRenewed or a VALID credentials read
            // sets it to 0. This give-up path emits LoggedOut without publishing FORCE_LOG_OUT.
            retryCount++
            ErrorReporter.captureMessage(
                emitter.javaClass.simpleName,
                Log.INFO,
                "Retry due to ${error.describeFailure()}"
            )
            // try again and again and then give up
            if (retryCount > 3) {
                emitter.onNext(AuthResult.LoggedOut)
            } else {
                emitter.onNext(AuthResult.RenewRequired)
            }
        }
    }

    /**
     * The scope includes offline_access, which asks Auth0 for a refresh token; performRenew later
     * depends on it. Auth0 errors complete the Single normally with a mapped AuthFailure, and
     * network errors become ServiceError.
     */
    private fun performPasswordLogin(email: String, password: String, single: SingleEmitter<AuthFailure>) {
        auth0Config.getSession()?.login(email, password, "IdentityService")?.setScope("openid offline_access")
            ?.start(object : Callback<Credentials, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    handleError(error)
                }

                override fun onSuccess(result: Credentials) {
                    saveAndEmitCredentials(single, result)
                }

                private fun handleError(error: AuthenticationException) {
                    if (error.isNetworkError) {
                        single.safeOnSuccess(AuthFailure.ServiceError)
                    } else {
                        single.safeOnSuccess(AuthFailure.map(error))
                    }
                }
            }) ?: single.safeOnErrorSingle(Throwable("auth0 is not set up"))
    }

    /**
     * Uses the same outcome mapping as performPasswordLogin, with the emailed one-time code in
     * place of a password.
     */
    private fun performEmailCodeLogin(email: String, code: String, single: SingleEmitter<AuthFailure>) {
        auth0Config.getSession()?.loginWithEmail(email, code)?.setScope("openid offline_access")
            ?.start(object : Callback<Credentials, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    handleError(error)
                }

                override fun onSuccess(result: Credentials) {
                    saveAndEmitCredentials(single, result)
                }

                private fun handleError(error: AuthenticationException) {
                    if (error.isNetworkError) {
                        single.safeOnSuccess(AuthFailure.ServiceError)
                    } else {
                        single.safeOnSuccess(AuthFailure.map(error))
                    }
                }
            }) ?: single.safeOnErrorSingle(Throwable("auth0 is not set up"))
    }

    /**
     * Browser login through the google-oauth2 connection that redirects back through the appId
     * scheme. A missing client errors the Single before any browser is opened.
     */
    private fun performGoogleLogin(context: Context, single: SingleEmitter<AuthFailure>) {
        auth0Config.getClient()?.let {
            WebAuthProvider.login(it).withConnection("google-oauth2").withScheme(appId)
                .withScope("openid offline_access")
                .start(context, object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        handleError(error)
                    }

                    override fun onSuccess(result: Credentials) {
                        saveAndEmitCredentials(single, result)
                    }

                    // Cancelled sign-ins carry no code worth passing on. Others are forwarded with
                    // the error's code and description.
                    private fun handleError(error: AuthenticationException) {
                        if (error.isCanceled) {
                            single.safeOnSuccess(AuthFailure.Unexpected
                            )
                        } else {
                            single.safeOnSuccess(AuthFailure.CodedFailure(error.getCode(), error.getDescription())
                            )
                        }
                    }
                })
        } ?: single.safeOnErrorSingle(Throwable("auth0 is not set up"))
    }

    /**
     * Login results are converted to the app's Credentials model, tagged with the selected
     * region's iso code, before saving. Success is delivered as EmailFailure carrying the userId
     * read back after the save, so the save must come first.
     */
    private fun saveAndEmitCredentials(single: SingleEmitter<AuthFailure>, result: Credentials) {
        credentialsManager.save(
            com.brarelix.jalrovia.login.model.Credentials.createFromAuth0(
                result,
                regionSelectionManager.selectedRegion().iso
            )
        )
        single.safeOnSuccess(AuthFailure.EmailFailure(credentialsManager.userId()))
    }

    /**
     * Renewed credentials go through store() with the raw Auth0 result, not save(), so no region
     * is attached here. Resetting retryCount lets the next failure start counting again from 0.
     */
    private fun saveRenewed(result: Credentials) {
        retryCount = 0
        credentialsManager.store(result)
    }
}
