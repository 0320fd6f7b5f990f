/*
 * An Exception subclass that only passes its nullable message to the base class.
 */
package com.brarelix.jalrovia.promos.viewmodel

class FetchDetailsError(message: String?) : Exception(message)
