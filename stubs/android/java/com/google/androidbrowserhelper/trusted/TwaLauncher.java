// Stand-in for Android Browser Helper's TwaLauncher (com.google.androidbrowserhelper:androidbrowserhelper, which Auth0's
// web sign-in links against; not served): the members Auth0's CustomTabsController calls. A Trusted Web Activity opens
// as the fallback strategy says, here as a Custom Tab.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

    /** Opens the page in a Custom Tab, then runs the completion callback. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, builder, completionCallback) -> {
        new CustomTabsIntent.Builder().build().launchUrl(context, builder.getUri());
        if (completionCallback != null) completionCallback.run();
    };

    private Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback customTabsCallback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback,
                       FallbackStrategy fallbackStrategy) {
        if (context == null) return;
        fallbackStrategy.launch(context, builder, completionCallback);
    }

    public void destroy() {
        context = null;
    }

    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, Runnable completionCallback);
    }
}
