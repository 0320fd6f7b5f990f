package com.brarelix.jalrovia.featuremanagement.remote.data.adapter

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.squareup.moshi.FromJson
import com.jalrovia.common.network.DateTimeJsonConverter

class RemoteFeaturePropertyTypeAdapter : DateTimeJsonConverter {

    /**
     * Moshi calls this for Property values read from a JSON string; parsing is delegated to
     * Property.fromValue.
     */
    @FromJson
    fun fromJson(string: String): Property {
        return Property.fromValue(string)
    }
}
