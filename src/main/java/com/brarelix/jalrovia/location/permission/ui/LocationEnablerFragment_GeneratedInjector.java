/*
 * One-method interface for injecting dependencies into a LocationEnablerFragment instance.
 */
package com.brarelix.jalrovia.location.permission.ui;

public interface LocationEnablerFragment_GeneratedInjector {
	void injectLocationEnablerFragment(LocationEnablerFragment locationEnablerFragment);
}
