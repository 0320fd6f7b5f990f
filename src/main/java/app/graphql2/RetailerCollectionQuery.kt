package app.graphql2

import app.graphql.adapters.RetailerCollectionAdapter
import app.graphql.queries2.CfRetailerQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Query with no variables. Every instance asks for the same data.
 */
class RetailerCollectionQuery : Query<RetailerCollectionQuery.Data2> {
  /**
   * Tied to the exact document text. It must be regenerated whenever the selection set changes.
   */
  override fun id(): String =
      "f4565bddf71d7fed21c287ffdaffbade05215b4d1363fae2dc8d565a6525967d"

  override fun name(): String = "RetailerCollection"

  override fun document(): String = document

  override fun adapter(): Adapter<Data2> = RetailerCollectionAdapter.obj(false)

  /**
   * Intentionally empty: the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CfRetailerQuery.selections
      ).build()

  /**
   * With no state, any two instances of this class are equal. Equality is by exact class, so a
   * subclass instance is not equal to this one.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Class hash, so all equal instances share one hash code, as equals requires.
   */
  override fun hashCode(): Int = RetailerCollectionQuery::class.hashCode()

  /**
   * cfRetailerCollection is null when the response carries null for it. The hashCode below then
   * returns 0 through Kotlin's nullable hashCode.
   */
  class Data2(val cfRetailerCollection: CfRetailerCollection?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data2) {
        return false
      }
      if (this.cfRetailerCollection != other.cfRetailerCollection) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = cfRetailerCollection.hashCode()

    override fun toString(): String = "Data(cfRetailerCollection=$cfRetailerCollection)"
  }

  /**
   * The list itself is non-null, but its entries can be null. Callers must skip null items.
   */
  class CfRetailerCollection(val items: List<Item?>) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CfRetailerCollection) {
        return false
      }
      if (this.items != other.items) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "CfRetailerCollection(items=$items)"
  }

  /**
   * loyaltyProgramsCollection is nullable, and hashCode maps null to 0, as Any?.hashCode() does
   * elsewhere here.
   */
  class Item(val loyaltyProgramsCollection: LoyaltyProgramsCollection?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item) {
        return false
      }
      if (this.loyaltyProgramsCollection != other.loyaltyProgramsCollection) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = loyaltyProgramsCollection?.hashCode() ?: 0

    override fun toString(): String = "Item(loyaltyProgramsCollection=$loyaltyProgramsCollection)"
  }

  class LoyaltyProgramsCollection(val items: List<Item1?>) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is LoyaltyProgramsCollection) {
        return false
      }
      if (this.items != other.items) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "LoyaltyProgramsCollection(items=$items)"
  }

  /**
   * Every field except sys is nullable, so only sys { id } is guaranteed for each loyalty program.
   */
  class Item1(
    val title: String?,
    val membershipBarcodeFormat: String?,
    val hasMembershipNumber: Boolean?,
    val hasCardNumber: Boolean?,
    val hasCard: Boolean?,
    val hasBarcode: Boolean?,
    val backendTitle: String?,
    val brandBackgroundColor: String?,
    val cardAssetImage: Any?,
    val signupUrl: String?,
    val loginUrl: String?,
    val androidAppBundleId: String?,
    val legacyCardAssetImage: String?,
    val sys: Sys,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item1) {
        return false
      }
      if (this.title != other.title) {
        return false
      }
      if (this.membershipBarcodeFormat != other.membershipBarcodeFormat) {
        return false
      }
      if (this.hasMembershipNumber != other.hasMembershipNumber) {
        return false
      }
      if (this.hasCardNumber != other.hasCardNumber) {
        return false
      }
      if (this.hasCard != other.hasCard) {
        return false
      }
      if (this.hasBarcode != other.hasBarcode) {
        return false
      }
      if (this.backendTitle != other.backendTitle) {
        return false
      }
      if (this.brandBackgroundColor != other.brandBackgroundColor) {
        return false
      }
      // cardAssetImage is typed Any?, so this comparison relies on the equals of whatever object
      // the scalar adapter produced.
      if (this.cardAssetImage != other.cardAssetImage) {
        return false
      }
      if (this.signupUrl != other.signupUrl) {
        return false
      }
      if (this.loginUrl != other.loginUrl) {
        return false
      }
      if (this.androidAppBundleId != other.androidAppBundleId) {
        return false
      }
      if (this.legacyCardAssetImage != other.legacyCardAssetImage) {
        return false
      }
      if (this.sys != other.sys) {
        return false
      }
      return true
    }

    /**
     * Starts at 0 and folds each field with 31 in declaration order. Null fields contribute 0.
     * With every nullable field null, h stays 0 until the last step, so the result is just
     * sys.hashCode(). Reordering the fields changes every hash.
     */
    override fun hashCode(): Int {
      var h = 0
      h = 31 * h + title.hashCode()
      h = 31 * h + membershipBarcodeFormat.hashCode()
      h = 31 * h + hasMembershipNumber.hashCode()
      h = 31 * h + hasCardNumber.hashCode()
      h = 31 * h + hasCard.hashCode()
      h = 31 * h + hasBarcode.hashCode()
      h = 31 * h + backendTitle.hashCode()
      h = 31 * h + brandBackgroundColor.hashCode()
      h = 31 * h + cardAssetImage.hashCode()
      h = 31 * h + signupUrl.hashCode()
      h = 31 * h + loginUrl.hashCode()
      h = 31 * h + androidAppBundleId.hashCode()
      h = 31 * h + legacyCardAssetImage.hashCode()
      h = 31 * h + sys.hashCode()
      return h
    }

    override fun toString(): String =
        "Item1(title=$title, membershipBarcodeFormat=$membershipBarcodeFormat, hasMembershipNumber=$hasMembershipNumber, hasCardNumber=$hasCardNumber, hasCard=$hasCard, hasBarcode=$hasBarcode, backendTitle=$backendTitle, brandBackgroundColor=$brandBackgroundColor, cardAssetImage=$cardAssetImage, signupUrl=$signupUrl, loginUrl=$loginUrl, androidAppBundleId=$androidAppBundleId, legacyCardAssetImage=$legacyCardAssetImage, sys=$sys)"
  }

  /**
   * id is the only non-null value in each loyalty program and is always selected. It can serve as
   * a stable key.
   */
  class Sys(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Sys) {
        return false
      }
      if (this.id != other.id) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Sys(id=$id)"
  }

  companion object {
    val document: String
      get() =
        "query RetailerCollection { cfRetailerCollection { items { loyaltyProgramsCollection { items { title membershipBarcodeFormat hasMembershipNumber hasCardNumber hasCard hasBarcode backendTitle brandBackgroundColor cardAssetImage signupUrl loginUrl androidAppBundleId legacyCardAssetImage sys { id } } } } } }"
  }
}
