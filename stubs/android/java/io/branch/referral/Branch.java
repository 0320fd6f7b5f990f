// Stand-in for the Branch.io SDK (io.branch.referral, not served by the registry). There is no Branch
// service here: a session reports "no Branch link was clicked", so the app routes the link itself.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private static boolean delayedSessionInitialization;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static void expectDelayedSessionInitialization(boolean expectDelayedInit) {
        delayedSessionInitialization = expectDelayedInit;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /**
         * Calls the callback at once on the calling thread, with fixed params and no error,
         * whereas the Branch SDK answers later, after contacting its service; without a callback
         * it returns after clearing the delayed-initialization flag.
         */
        public void init() {
            delayedSessionInitialization = false;
            if (callback == null) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", false);
                params.put("+is_first_session", false);
                if (data != null) {
                    params.put("~referring_link", data.toString());
                }
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage(), BranchError.ERR_BRANCH_INIT_FAILED));
                return;
            }
            callback.onInitFinished(params, null);
        }

        public void reInit() {
            init();
        }
    }
}
