/*
 * Empty abstract class; extending it contributes no state or behavior.
 */
package com.brarelix.jalrovia.app;

public abstract class CoroutineBindingBase {}
