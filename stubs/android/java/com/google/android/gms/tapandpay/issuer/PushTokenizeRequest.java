// Stand-in for Google Play services TapAndPay's PushTokenizeRequest (play-services-tapandpay is not
// served): the card the issuer app asks to add to the wallet.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
    private final String displayName;
    private final String lastDigits;
    private final int network;
    private final int tokenServiceProvider;
    private final byte[] opaquePaymentCard;

    private PushTokenizeRequest(Builder builder) {
        displayName = builder.displayName;
        lastDigits = builder.lastDigits;
        network = builder.network;
        tokenServiceProvider = builder.tokenServiceProvider;
        opaquePaymentCard = builder.opaquePaymentCard;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public int getNetwork() {
        return network;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public byte[] getOpaquePaymentCard() {
        return opaquePaymentCard;
    }

    public static final class Builder {
        private String displayName;
        private String lastDigits;
        private int network;
        private int tokenServiceProvider;
        private byte[] opaquePaymentCard;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
            return this;
        }

        public Builder setNetwork(int network) {
            this.network = network;
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            this.tokenServiceProvider = tokenServiceProvider;
            return this;
        }

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            this.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public PushTokenizeRequest build() {
            if (opaquePaymentCard == null || opaquePaymentCard.length == 0) {
                throw new IllegalStateException("opaque payment card is required");
            }
            return new PushTokenizeRequest(this);
        }
    }
}
