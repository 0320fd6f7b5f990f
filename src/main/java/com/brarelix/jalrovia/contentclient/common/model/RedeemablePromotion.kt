/*
 * Wraps three promotion models in one sealed type. The subclasses shadow the model names, so the
 * wrapped types are written fully qualified.
 */
package com.brarelix.jalrovia.contentclient.common.model

sealed class RedeemablePromotion {
    class Competition(val competitionModel: com.brarelix.jalrovia.contentclient.common.model.Competition) : RedeemablePromotion()
    class InstantDraw(val instantDraw: com.brarelix.jalrovia.contentclient.common.model.InstantDraw) : RedeemablePromotion()
    class InstantEarn(val instantEarn: com.brarelix.jalrovia.contentclient.common.model.InstantEarn) : RedeemablePromotion()
}
