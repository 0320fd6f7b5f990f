/*
 * Unchecked exception that carries only a message string and no cause.
 */
package com.brarelix.jalrovia.login.auth0

class CredentialsManagerException(message: String) : RuntimeException(message)
