/*
 * Wraps the Google Pay TapAndPay client for one FragmentActivity and turns its activity-result
 * flows and Task callbacks into RxJava Singles. createWallet and pushTokenize store their emitter
 * in a field and launch a screen. The host must forward its onActivityResult here so the matching
 * request code completes that stored emitter. The status and id queries complete directly from
 * Task listeners. getWalletData chains wallet id, stable hardware id and environment into one
 * WalletData.
 */
package app.wallet.push

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.util.objectId
import app.util.safeOnErrorSingle
import app.util.safeOnSuccess
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.brarelix.jalrovia.cards.WalletUiException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class PushWallet(private val activity: FragmentActivity) {
  private val tapAndPayClient: TapAndPayClient

  /**
   * Only the most recent subscription's emitter is held. A later createWallet or pushTokenize call
   * replaces it, so only that newest Single receives the next result.
   */
  private var createWalletEmitter: SingleEmitter<Boolean>? = null
  private var pushTokenizeEmitter: SingleEmitter<String>? = null

  init {
    tapAndPayClient = TapAndPay.getClient(activity)
  }

  @Suppress("MagicNumber")
  fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
    when (requestCode) {
      CREATE_WALLET_REQUEST_CODE -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            Timber.d("PUSH API[${objectId(this)}]: create wallet succeeded")
            // Cancellation completes with false instead of an error, so subscribers can tell a
            // user backing out apart from a failure.
            createWalletEmitter?.onSuccess(true)
          }
          Activity.RESULT_CANCELED -> {
            Timber.d("PUSH API[${objectId(this)}]: create wallet cancelled")
            createWalletEmitter?.onSuccess(false)
          }
          else -> {
            Timber.e("PUSH API[${objectId(this)}]: create wallet error [$resultCode]")
            // Any result code other than OK or CANCELED becomes a WalletUiException that carries
            // that code.
            createWalletEmitter?.onError(WalletUiException(resultCode))
          }
        }
      }
      PUSH_TOKENIZE_REQUEST_CODE -> when (resultCode) {
        Activity.RESULT_OK -> {
          // A null intent or a missing extra yields an empty token id. That is the same value the
          // cancel branch emits.
          val tokenId = dataIntent?.getStringExtra(EXTRA_ISSUER_TOKEN_ID) ?: ""
          Timber.d("PUSH API[${objectId(this)}]: push tokenize succeeded. Token " + "[$tokenId]")
          pushTokenizeEmitter?.onSuccess(tokenId)
        }
        Activity.RESULT_CANCELED -> {
          Timber.d("PUSH API[${objectId(this)}]: push tokenize canceled")
          pushTokenizeEmitter?.onSuccess("")
        }
        else -> {
          Timber.e("PUSH API[${objectId(this)}]: push tokenize error [$resultCode]")
          pushTokenizeEmitter?.onError(WalletUiException(resultCode))
        }
      }
      else -> Unit
    }
  }

  fun observeDataChanges(onDataChanged: () -> Unit) {
    Timber.d("PUSH API[${objectId(this)}]: registered data listener")
    // The callback runs after the debug log each time the client reports a wallet data change.
    tapAndPayClient.registerDataChangedListener { Timber.d("PUSH API[${objectId(this)}]: registerDataChangedListener is invoked").also { onDataChanged() } }
  }

  fun createWallet(): Single<Boolean> = Single.create<Boolean> { emitter ->
    createWalletEmitter = emitter
    // Nothing is emitted here. The Single completes only when onActivityResult later sees
    // CREATE_WALLET_REQUEST_CODE.
    tapAndPayClient.createWallet(activity, CREATE_WALLET_REQUEST_CODE)
  }

  /**
   * Like createWallet, this stores the emitter and waits for onActivityResult with
   * PUSH_TOKENIZE_REQUEST_CODE to deliver the token id.
   */
  fun pushTokenize(tokenizeRequest: PushTokenizeRequest): Single<String> = Single.create<String> { emitter -> Timber.d("PUSH API[${objectId(this)}]: starting pushTokenize()"); pushTokenizeEmitter = emitter; tapAndPayClient.pushTokenize(activity, tokenizeRequest, PUSH_TOKENIZE_REQUEST_CODE) }

  @Suppress("MagicNumber")
  fun getTokenStatus(tokenReferenceId: String, cardNetwork: Int): Single<PushApiTokenStatus> = Single.create<PushApiTokenStatus> { emitter ->
    tapAndPayClient
      .getTokenStatus(cardNetwork, tokenReferenceId)
      .addOnCompleteListener { task ->
        if (task.isSuccessful) {
          Timber.d("PUSH API[${objectId(this)}]: wallet status for [$tokenReferenceId] is ${task.result}")
          // The status is built from the result's isSelected and tokenState, with the first flag
          // fixed to true on this success path.
          task.result.also { tokenStatus ->
            emitter.safeOnSuccess(
              PushApiTokenStatus(true, tokenStatus.isSelected, tokenStatus.tokenState)
            )
          }
        } else {
          emitter.safeOnErrorSingle(task.exception as ApiException)
        }
      }
  }

  fun getWalletData(): Single<WalletData> {
    // The steps run in order: wallet id, then hardware id, then environment. An error at any step
    // ends the chain. A missing active wallet still produces WalletData, with an empty wallet id.
    return getWalletId().flatMap { walletId ->
      getStableHardwareId().flatMap(WalletIdMapper(this, walletId))
    }
  }

  fun getWalletId(): Single<String> = Single.create<String> { emitter ->
    tapAndPayClient
      .activeWalletId
      .addOnCompleteListener { task ->
        if (task.isSuccessful) {
          emitter.safeOnSuccess<String>(task.result)
        } else {
          // On this failure path the exception is cast to ApiException to read its status code.
          val statusCode = (task.exception as ApiException).statusCode
          Timber.d("PUSH API[${objectId(this)}]: wallet status [$statusCode]")

          // No active wallet yet: report an empty wallet id instead of an error
          if (statusCode == NO_ACTIVE_WALLET_STATUS_CODE) {
            emitter.safeOnSuccess("")
          } else {
            emitter.safeOnErrorSingle(task.exception!!)
          }
        }
      }
  }

  private fun getStableHardwareId(): Single<String> =
    Single.create<String> { emitter ->
      tapAndPayClient
        .stableHardwareId
        .addOnCompleteListener { task ->
          if (task.isSuccessful) {
            emitter.safeOnSuccess(task.result)
          } else {
            emitter.safeOnErrorSingle(task.exception as ApiException)
          }
        }
    }

  private fun getEnvironment(): Single<String> =
    Single.create<String> { emitter ->
      tapAndPayClient
        .environment
        .addOnCompleteListener { task ->
          if (task.isSuccessful) {
            emitter.safeOnSuccess(task.result)
          } else {
            emitter.safeOnErrorSingle(task.exception as ApiException)
          }
        }
    }

  /**
   * Carries the wallet id from the first step into the hardware-id step. It holds the owner so it
   * can call the private getEnvironment.
   */
  internal class WalletIdMapper(private val owner: PushWallet, private val walletId: String) : Function<String, SingleSource<WalletData>> {
    override fun apply(hardwareId: String): SingleSource<WalletData> {
      return owner.getEnvironment().map(WalletDetailsMapper(walletId, hardwareId))
    }

    /**
     * The final step of the chain. It packs the three values gathered in sequence into WalletData.
     */
    internal class WalletDetailsMapper(private val walletId: String, private val hardwareId: String) : Function<String, WalletData> {
      override fun apply(environment: String): WalletData {
        return WalletData(walletId, hardwareId, environment)
      }
    }
  }

  companion object {
    /**
     * The two request codes differ so that onActivityResult can route each result to its emitter.
     * Any other request code is ignored.
     */
    private const val CREATE_WALLET_REQUEST_CODE = 777
    private const val PUSH_TOKENIZE_REQUEST_CODE = 888
    private const val NO_ACTIVE_WALLET_STATUS_CODE = 15002
    private const val EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id"
  }
}
