// Stand-in for Google Play services TapAndPay (play-services-tapandpay), which is distributed to card
// issuers only and is not served by the registry. It keeps a wallet on this device in memory: a card is
// in the wallet only once the app's own pushTokenize call has added it.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;

public final class TapAndPay {
    public static final int CARD_NETWORK_PRIVATE_LABEL = 4;
    public static final int TOKEN_PROVIDER_MASTERCARD = 3;
    public static final int TOKEN_STATE_ACTIVE = 5;
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;

    /** Called when a token was added to or changed in the wallet. */
    public interface DataChangedListener {
        void onDataChanged();
    }

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new TapAndPayClient(activity);
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient(context);
    }
}
