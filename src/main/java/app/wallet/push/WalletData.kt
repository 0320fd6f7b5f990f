package app.wallet.push

/**
 * The Google Pay wallet details that push provisioning needs: the active wallet id (empty when
 * the user has no wallet yet), the device's stable hardware id and the TapAndPay environment.
 */
data class WalletData(
    val walletId: String,
    val stableHardwareId: String,
    val environment: String
)
