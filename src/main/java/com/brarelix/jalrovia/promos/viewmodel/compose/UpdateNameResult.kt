/*
 * Payload-free outcome of a name update: Success or Error.
 */
package com.brarelix.jalrovia.promos.viewmodel.compose

import java.io.Serializable

sealed class UpdateNameResult: Serializable {
  object Success: UpdateNameResult()
  object Error: UpdateNameResult()
}
