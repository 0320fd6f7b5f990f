// Stand-in for Android Browser Helper's splash screen strategy (see TwaLauncher): a type Auth0 passes as null.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
