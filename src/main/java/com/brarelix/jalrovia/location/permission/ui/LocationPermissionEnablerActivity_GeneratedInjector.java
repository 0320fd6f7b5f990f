/*
 * Injection entry point that HiltLocationPermissionActivity casts its generated component to, then
 * calls.
 */
package com.brarelix.jalrovia.location.permission.ui;

public interface LocationPermissionEnablerActivity_GeneratedInjector {
	void injectLocationPermissionEnablerActivity(LocationPermissionEnablerActivity locationPermissionEnablerActivity);
}
