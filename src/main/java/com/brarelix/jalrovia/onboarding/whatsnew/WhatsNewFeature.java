/*
 * Feature switch whose isEnabled always returns true.
 */
package com.brarelix.jalrovia.onboarding.whatsnew;

public abstract class WhatsNewFeature
{
	public static boolean isEnabled()
	{
		return true;
	}
}
