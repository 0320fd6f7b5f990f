/*
 * Reports its feature as on: isEnabled unconditionally returns true.
 */
package app.profile;

public abstract class EnabledFlagO
{
	public static boolean isEnabled()
	{
		return true;
	}
}
