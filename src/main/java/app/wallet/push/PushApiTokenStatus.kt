/*
 * Token state: whether it is in the wallet, whether it is selected (default false), and an
 * optional numeric status (default null).
 */
package app.wallet.push

data class PushApiTokenStatus(
    val inWallet: Boolean,
    val isSelected: Boolean = false,
    val status: Int? = null
)
