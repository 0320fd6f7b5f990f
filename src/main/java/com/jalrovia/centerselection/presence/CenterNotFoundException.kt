/*
 * Plain exception type that carries a message and no other data.
 */
package com.jalrovia.centerselection.presence

class CenterNotFoundException(message: String) : Exception(message)
