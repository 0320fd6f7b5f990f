/*
 * Final outcomes of the loading screen, passed on through LoadingFragment's result view model.
 */
package com.jalrovia.app.loading

enum class LoadingResult {
    REQUIRE_ONBOARDING,
    REQUIRE_REBOARDING,
    SUCCESS
}
