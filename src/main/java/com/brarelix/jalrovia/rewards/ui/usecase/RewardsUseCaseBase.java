/*
 * Empty abstract type that declares no fields or methods.
 */
package com.brarelix.jalrovia.rewards.ui.usecase;

public abstract class RewardsUseCaseBase
{
}
