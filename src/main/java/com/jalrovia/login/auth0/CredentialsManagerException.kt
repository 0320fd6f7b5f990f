/*
 * Unchecked exception that carries only a message, for credential-manager failures.
 */
package com.jalrovia.login.auth0

class CredentialsManagerException(message: String) : RuntimeException(message)
