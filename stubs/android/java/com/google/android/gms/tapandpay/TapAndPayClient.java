// Stand-in for Google Play services TapAndPayClient (play-services-tapandpay is not served). The wallet
// lives in this process: there is no wallet until createWallet is called, and a card is in it only once
// pushTokenize has added it. Results of createWallet/pushTokenize go back to the calling activity's
// onActivityResult with the request code it passed, as the real client does after its own screens.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TapAndPayClient {
    private static final String TAG = "TapAndPayStandIn";
    static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";
    private static final String ENVIRONMENT = "SANDBOX";

    private static String walletId;
    private static String stableHardwareId;
    /** token reference id -> network */
    private static final Map<String, Integer> TOKENS = new LinkedHashMap<>();
    private static final List<TapAndPay.DataChangedListener> LISTENERS = new ArrayList<>();

    TapAndPayClient(Context context) {
    }

    public Task<String> getActiveWalletId() {
        synchronized (TOKENS) {
            if (walletId == null) {
                return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)));
            }
            return Tasks.forResult(walletId);
        }
    }

    public Task<String> getStableHardwareId() {
        synchronized (TOKENS) {
            if (stableHardwareId == null) {
                // This is a random id for each process, while the id from Google Pay stays the
                // same for the device.
                stableHardwareId = UUID.randomUUID().toString();
            }
            return Tasks.forResult(stableHardwareId);
        }
    }

    public Task<String> getEnvironment() {
        return Tasks.forResult(ENVIRONMENT);
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        synchronized (TOKENS) {
            Integer provider = TOKENS.get(issuerTokenId);
            if (provider == null || provider != tokenServiceProvider) {
                return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_TOKEN_NOT_FOUND)));
            }
            // Any matching token reads as active and not selected, while Google Pay reports the
            // token's real state and whether it is the default card.
            return Tasks.forResult(new TokenStatus(TapAndPay.TOKEN_STATE_ACTIVE, false));
        }
    }

    public void createWallet(Activity activity, int requestCode) {
        synchronized (TOKENS) {
            if (walletId == null) {
                walletId = UUID.randomUUID().toString();
            }
        }
        // No screen is shown and the result is always RESULT_OK, while the real flow shows Google
        // Pay's screens and can end cancelled.
        deliver(activity, requestCode, new Intent());
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        String tokenId = UUID.randomUUID().toString();
        synchronized (TOKENS) {
            TOKENS.put(tokenId, request.getTokenServiceProvider());
        }
        // The card is added at once with RESULT_OK, while real push provisioning asks the user and
        // may be cancelled.
        deliver(activity, requestCode, new Intent().putExtra(EXTRA_ISSUER_TOKEN_ID, tokenId));
        notifyListeners();
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.add(listener);
        }
    }

    public void removeDataChangedListener(TapAndPay.DataChangedListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    private static void notifyListeners() {
        List<TapAndPay.DataChangedListener> copy;
        synchronized (LISTENERS) {
            copy = new ArrayList<>(LISTENERS);
        }
        // Google Pay calls its listeners on the app's main thread.
        Handler main = new Handler(Looper.getMainLooper());
        for (TapAndPay.DataChangedListener listener : copy) {
            main.post(listener::onDataChanged);
        }
    }

    private static void deliver(Activity activity, int requestCode, Intent data) {
        PendingIntent result = activity.createPendingResult(requestCode, data,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (result == null) {
            Log.w(TAG, "no pending result for request " + requestCode);
            return;
        }
        try {
            result.send(Activity.RESULT_OK);
        } catch (PendingIntent.CanceledException e) {
            Log.w(TAG, "result for request " + requestCode + " was not delivered", e);
        }
    }
}
