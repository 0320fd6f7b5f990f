package parking.usecase

import com.brarelix.jalrovia.common.Region

/**
 * The home centre a parking profile holds when the user never chose one: the default centre of
 * the legacy New Zealand region. Such a profile does not get Park+.
 */
fun defaultHomeCenter(): String = Region.NewZealand.defaultCenterSlug
