/*
 * Maps a GraphQL centre fragment to and from Apollo's response reader and writer, with nested
 * types for trading hours, service references and their system IDs. Each type keeps a private
 * FIELDS array that both its companion invoke and its marshaller index by position, so reading and
 * writing stay aligned only while those indices match. Nested objects are parsed by passing a
 * reader lambda into the nested type's invoke. When writing, each object hands its nested
 * marshaller to the writer.
 */
package v1.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v1.type.CustomType

/**
 * Only __typename is non-null here; every other property is nullable, matching the optional flag
 * set to true on the matching FIELDS entry.
 */
data class CentreFragment(
  val __typename: String,
  val slug: String?,
  val status: String?,
  val title: String?,
  val latitude: Double?,
  val longitude: Double?,
  val timeZone: String?,
  val boundaries: String?,
  val country: String?,
  val suburb: String?,
  val state: String?,
  val features: List<String>?,
  val carParkType: String?,
  val tradingHours: List<TradingHour?>?,
  val refs: Refs?
) {
  /**
   * Each write uses the same FIELDS index that invoke reads, so reordering FIELDS means changing
   * both methods together.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], this.__typename)
    writer.writeString(FIELDS[1], this.slug)
    writer.writeString(FIELDS[2], this.status)
    writer.writeString(FIELDS[3], this.title)
    writer.writeDouble(FIELDS[4], this.latitude)
    writer.writeDouble(FIELDS[5], this.longitude)
    writer.writeString(FIELDS[6], this.timeZone)
    writer.writeString(FIELDS[7], this.boundaries)
    writer.writeString(FIELDS[8], this.country)
    writer.writeString(FIELDS[9], this.suburb)
    writer.writeString(FIELDS[10], this.state)
    // The item lambda does nothing when features is null, because of the safe call.
    writer.writeList(FIELDS[11], this.features) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeString(FIELDS[12], this.carParkType)
    // Unlike features, list entries may be null; a null entry passes a null marshaller to
    // writeObject.
    writer.writeList(FIELDS[13], this.tradingHours) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    // FIELDS[14] has response name "refs" but schema field "_backrefs", so the key written differs
    // from the field queried.
    writer.writeObject(FIELDS[14], this.refs?.marshaller())
  }

  /**
   * Only hour_type is optional; the other fields are declared non-optional and non-null.
   */
  data class TradingHour(
    val __typename: String,
    val hour_type: String?,
    val closed: Boolean,
    val closing_time: String,
    val opening_time: String,
    val description: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeString(FIELDS[1], this.hour_type)
      writer.writeBoolean(FIELDS[2], this.closed)
      writer.writeString(FIELDS[3], this.closing_time)
      writer.writeString(FIELDS[4], this.opening_time)
      writer.writeString(FIELDS[5], this.description)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("hour_type", "hour_type", null, true, null),
        ResponseField.forBoolean("closed", "closed", null, false, null),
        ResponseField.forString("closing_time", "closing_time", null, false, null),
        ResponseField.forString("opening_time", "opening_time", null, false, null),
        ResponseField.forString("description", "description", null, false, null)
      )

      /**
       * Reads fields in FIELDS order; a null for any field but hour_type throws
       * NullPointerException at its !! assertion.
       */
      operator fun invoke(reader: ResponseReader): TradingHour {
        val __typename = reader.readString(FIELDS[0])!!
        val hour_type = reader.readString(FIELDS[1])
        val closed = reader.readBoolean(FIELDS[2])!!
        val closing_time = reader.readString(FIELDS[3])!!
        val opening_time = reader.readString(FIELDS[4])!!
        val description = reader.readString(FIELDS[5])!!
        return TradingHour(__typename, hour_type, closed, closing_time, opening_time, description)
      }
    }
  }

  /**
   * Holds a type name plus an id read through the CustomType.ID custom scalar.
   */
  data class Sys(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      // The cast is needed because FIELDS is typed as plain ResponseField, while writeCustom takes
      // a CustomTypeField.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Sys {
        val __typename = reader.readString(FIELDS[0])!!
        // The ID scalar is read as a String; if it is missing, the !! throws.
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        return Sys(__typename, id)
      }
    }
  }

  /**
   * Service requires sys but allows slug to be null.
   */
  data class Service(
    val __typename: String,
    val slug: String?,
    val sys: Sys
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeString(FIELDS[1], this.slug)
      // sys is non-null, so its marshaller is always written.
      writer.writeObject(FIELDS[2], this.sys.marshaller())
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Service {
        val __typename = reader.readString(FIELDS[0])!!
        val slug = reader.readString(FIELDS[1])
        // The lambda's reader shadows the outer one and is scoped to the nested sys object; a
        // missing sys throws at !!.
        val sys = reader.readObject(FIELDS[2]) { reader -> Sys(reader) }!!
        return Service(__typename, slug, sys)
      }
    }
  }

  /**
   * services is nullable as a whole, but its elements are declared non-null.
   */
  data class Refs(
    val __typename: String,
    val services: List<Service>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeList(FIELDS[1], this.services) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The services entry reads schema field "services__via__centre" under the response name
       * "services".
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("services", "services__via__centre", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Refs {
        val __typename = reader.readString(FIELDS[0])!!
        // A null list stays null, but any null element makes map { it!! } throw. For example, [s1,
        // null] fails instead of becoming [s1].
        val services = reader.readList(FIELDS[1]) { listReader ->
            listReader.readObject { reader -> Service(reader) }
        }?.map { it!! }
        return Refs(__typename, services)
      }
    }
  }

  companion object {
    /**
     * Indices 0 to 14 follow the constructor's property order, and both invoke and marshaller rely
     * on that order.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forString("status", "status", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forDouble("latitude", "latitude", null, true, null),
      ResponseField.forDouble("longitude", "longitude", null, true, null),
      ResponseField.forString("timeZone", "timeZone", null, true, null),
      ResponseField.forString("boundaries", "boundaries", null, true, null),
      ResponseField.forString("country", "country", null, true, null),
      ResponseField.forString("suburb", "suburb", null, true, null),
      ResponseField.forString("state", "state", null, true, null),
      ResponseField.forList("features", "features", null, true, null),
      ResponseField.forString("carParkType", "carParkType", null, true, null),
      ResponseField.forList("tradingHours", "tradingHours", null, true, null),
      ResponseField.forObject("refs", "_backrefs", null, true, null)
    )

    /**
     * Only __typename must be present. A response containing just __typename gives a
     * CentreFragment whose other fourteen properties are null.
     */
    operator fun invoke(reader: ResponseReader): CentreFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val slug = reader.readString(FIELDS[1])
      val status = reader.readString(FIELDS[2])
      val title = reader.readString(FIELDS[3])
      val latitude = reader.readDouble(FIELDS[4])
      val longitude = reader.readDouble(FIELDS[5])
      val timeZone = reader.readString(FIELDS[6])
      val boundaries = reader.readString(FIELDS[7])
      val country = reader.readString(FIELDS[8])
      val suburb = reader.readString(FIELDS[9])
      val state = reader.readString(FIELDS[10])
      // A null features list stays null, while a null string inside the list throws
      // NullPointerException.
      val features = reader.readList(FIELDS[11]) { listReader -> listReader.readString() }?.map { it!! }
      val carParkType = reader.readString(FIELDS[12])
      // No assertion is applied here, so null trading-hour entries survive as null elements.
      val tradingHours = reader.readList(FIELDS[13]) { listReader ->
          listReader.readObject { reader -> TradingHour(reader) }
      }
      // refs is optional; a null or absent object leaves refs null instead of throwing.
      val refs = reader.readObject(FIELDS[14]) { reader -> Refs(reader) }
      return CentreFragment(__typename, slug, status, title, latitude, longitude, timeZone, boundaries, country, suburb, state, features, carParkType, tradingHours, refs)
    }
  }
}
