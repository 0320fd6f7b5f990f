package com.brarelix.jalrovia.centerselection.ui

/**
 * Sealed, so every subclass sits in this package and module, where the adapter's type checks can
 * see them.
 */
sealed class CenterListItem2
