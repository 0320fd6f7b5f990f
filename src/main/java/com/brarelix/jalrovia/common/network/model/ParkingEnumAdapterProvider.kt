/*
 * Collects each model enum's ADAPTER into one map keyed by its Java class, so code holding a
 * reflected Type can find its adapter.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Type

object ParkingEnumAdapterProvider {
    /**
     * Lookups match the exact class, so an enum left out here gets no adapter.
     */
    val adapters: Map<Type, JsonAdapter<out Any>> =
        mapOf(
            CreditCardType::class.java to CreditCardType.ADAPTER,
            OnboardingVersion::class.java to OnboardingVersion.ADAPTER,
            ParkerType::class.java to ParkerType.ADAPTER,
            PaymentMethod::class.java to PaymentMethod.ADAPTER,
            ShareState::class.java to ShareState.ADAPTER,
            ValetStatus::class.java to ValetStatus.ADAPTER,
            VehicleSource::class.java to VehicleSource.ADAPTER,
            VehicleType::class.java to VehicleType.ADAPTER,
            FreeParkingReason::class.java to FreeParkingReason.ADAPTER,
        )
}
