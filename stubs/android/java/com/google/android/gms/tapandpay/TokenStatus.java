// Stand-in for Google Play services TapAndPay's TokenStatus (play-services-tapandpay is not served):
// the state of a token in the stand-in wallet.
package com.google.android.gms.tapandpay;

public final class TokenStatus {
    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "TokenStatus{state=" + tokenState + ", selected=" + selected + "}";
    }
}
