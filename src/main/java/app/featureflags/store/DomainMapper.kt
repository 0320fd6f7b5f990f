/*
 * Turns loosely typed data into an instance of a requested class by writing a Map back to JSON
 * with Moshi and reading that JSON as the target type. Input that is not a map passes through
 * unchanged. Any mapping failure is logged and yields null. AppUpdateAction payloads are resolved
 * to a subtype by their action field.
 */
package app.featureflags.store

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.brarelix.jalrovia.common.remoteconfig.AppUpdateAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber

object DomainMapper {
  private fun createAppUpdateFactory(): PolymorphicJsonAdapterFactory<AppUpdateAction> =
    PolymorphicJsonAdapterFactory
      .of(AppUpdateAction::class.java, "action")
      .withSubtype(AppUpdateAction.None::class.java, "none")
      .withSubtype(AppUpdateAction.Suggest::class.java, "suggest")
      .withSubtype(AppUpdateAction.Force::class.java, "force")
      .withSubtype(AppUpdateAction.Kill::class.java, "kill")

  @Suppress("UNCHECKED_CAST")
  private fun fromJsonToType(
    json: String,
    type: Class<*>,
  ): Any? = moshi.adapter(type as Class<Any>).fromJson(json)

  /**
   * Moshi consults factories in the order added, so the polymorphic one handles AppUpdateAction
   * before KotlinJsonAdapterFactory.
   */
  private val moshi: Moshi by lazy {
    Moshi
      .Builder()
      .add(polymorphicFactory)
      .add(KotlinJsonAdapterFactory())
      .build()
  }

  private val mapAdapter: JsonAdapter<Map<String, Any?>> by lazy {
    moshi.adapter<Map<String, Any?>>(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
  }

  /**
   * Both are lazy, so declaring this after moshi is fine: moshi's initializer only reads it on
   * first use.
   */
  private val polymorphicFactory by lazy { createAppUpdateFactory() }

  fun mapToType(
    any: Any?,
    type: Class<*>,
  ): Any? {
    var result: Any? = null

    val dataAsMap =
      try {
        if (any is Map<*, *>) any as? Map<String, Any> else null
      } catch (e: Exception) {
        null
      }

    if (dataAsMap != null) {
      try {
        val jsonData = mapAdapter.toJson(dataAsMap)
        result = fromJsonToType(jsonData, type)
      } catch (e: Exception) {
        // On failure the result stays null, so callers cannot tell a bad payload from an explicit
        // null.
        Timber.e(e, "DomainMapper: Data mapping exception")
      }
    } else {
      result = any
    }
    return result
  }
}
