/*
 * Lists the three outcomes the loading screen routes on after loading.
 */
package com.brarelix.jalrovia.app.loading

enum class LoadingResult {
    REQUIRE_ONBOARDING,
    REQUIRE_REBOARDING,
    SUCCESS
}
