/*
 * Holds one news article's detail data as an immutable tree of nested data classes and converts it
 * in both directions using Apollo's ResponseReader and ResponseFieldMarshaller. Each class keeps a
 * private array of field descriptors in its companion object. Its read function pulls values in
 * array-index order and calls the nested classes' read functions for object and list fields. Its
 * marshaller property hands the same values back under the same descriptors. The root companion's
 * read is the entry point, and it reaches every other class through SysRef, HeroImageSet, the four
 * collections and AnalyticsMetadata.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This is the root of the tree. __typename and sys are forced with !!, so a response lacking
 * either makes read throw a NullPointerException; the other eleven properties are nullable.
 * Constructor order matches the companion's fields indices 0 to 12, and read passes values
 * positionally. Adding a property therefore means changing the constructor, the array, read and
 * toMarshaller together.
 */
data class NewsArticleDetailFragment(
	val __typename: String,
	val sys: SysRef,
	val title: String?,
	val shortDescription: String?,
	val slug: String?,
	val sponsored: Boolean?,
	val bodyCopy: String?,
	val heroImageSet: HeroImageSet?,
	val topicsCollection: TopicsCollection?,
	val experiencesCollection: ExperiencesCollection?,
	val retailCategoriesCollection: RetailCategoriesCollection?,
	val storesCollection: StoresCollection?,
	val analyticsMetadata: AnalyticsMetadata?
) {
	/**
	 * The custom getter runs on every access, so each access builds a new marshaller that captures
	 * this instance. Nothing is handed to a writer until that marshaller is itself run.
	 */
	val marshaller: ResponseFieldMarshaller
		get() = Companion.toMarshaller(this@NewsArticleDetailFragment)

	/**
	 * Both properties are required: read applies !! to each, so a null __typename or id throws
	 * instead of producing a SysRef.
	 */
	data class SysRef(val __typename: String, val id: String) {

		// Compares exactly the two properties that hashCode mixes, so equal instances always share
		// a hash. The identity check returns early, and null or any other type is unequal.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is SysRef) return false

			return __typename == other.__typename
				&& id == other.id
		}

		// Folds each property in with the 31 * result + next pattern. For __typename "a" and id
		// "b" this gives 31 * 97 + 98 = 3105.
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + id.hashCode()
			return result
		}

		override fun toString(): String = "Sys(__typename=$__typename, id=$id)"

		// The root toMarshaller uses this when it writes the sys field at index 1.
		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@SysRef)

		companion object {
			// Index 0 describes __typename and index 1 describes id. read and toMarshaller address
			// entries only by these indices, so reordering the array alone would pair each value
			// with the wrong descriptor.
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("id", "id", null, false, null))

			// Reads in array order, and the !! on each value turns a missing required field into a
			// NullPointerException here rather than a null inside the object.
			fun read(reader: ResponseReader): SysRef {
				val __typename = reader.j(fields[0])!!
				val id = reader.j(fields[1])!!
				return SysRef(__typename, id)
			}

			// Private and inline, so within this class it is reached through the marshaller
			// getter. The lambda passes __typename and then id with the same descriptors that read
			// uses.
			private inline fun toMarshaller(value: SysRef): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.id)
			}

		}
	}

	/**
	 * Carries its own __typename plus a Fragments holder; the image content itself lives in the
	 * HeroImageSetFragment wrapped by Fragments.
	 */
	data class HeroImageSet(val __typename: String, val fragments: Fragments) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is HeroImageSet) return false

			return __typename == other.__typename
				&& fragments == other.fragments
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + fragments.hashCode()
			return result
		}

		override fun toString(): String = "HeroImageSet(__typename=$__typename, fragments=$fragments)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@HeroImageSet)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("__typename", "__typename", null, false, null))

			// Reads __typename first, then passes the very same reader object to Fragments.read.
			// The fragment's values are therefore taken from the reader that produced this
			// __typename, not from a separate one.
			fun read(reader: ResponseReader): HeroImageSet {
				val __typename = reader.j(fields[0])!!
				val fragments = Fragments.read(reader)
				return HeroImageSet(__typename, fragments)
			}

			// Passes __typename to the writer, then gives the same writer object to the Fragments
			// marshaller, mirroring how read shares one reader between the two.
			private inline fun toMarshaller(value: HeroImageSet): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				value.fragments.marshaller.a(writer)
			}

		}

		/**
		 * Wraps exactly one required HeroImageSetFragment; read applies !! to it, so a null result
		 * throws a NullPointerException.
		 */
		data class Fragments(val heroImageSetFragment: HeroImageSetFragment) {

			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Fragments) return false

				return heroImageSetFragment == other.heroImageSetFragment
			}

			/**
			 * Delegates entirely to the single property, matching equals, which compares only that
			 * property.
			 */
			override fun hashCode(): Int = heroImageSetFragment.hashCode()

			override fun toString(): String = "Fragments(heroImageSetFragment=$heroImageSetFragment)"

			val marshaller: ResponseFieldMarshaller
				get() = Companion.toMarshaller(this@Fragments)

			companion object {
				// The single descriptor here is keyed on __typename and serves only as the
				// argument to the read call.
				private val fields: Array<ResponseField> = arrayOf(ResponseField.g.e("__typename", "__typename", null))

				// The lambda calls HeroImageSetFragment.read with the reader it is given, and the
				// !! requires that result to be non-null.
				fun read(reader: ResponseReader): Fragments {
					val heroImageSetFragment = reader.b(fields[0]) { HeroImageSetFragment.read(it) }!!
					return Fragments(heroImageSetFragment)
				}

				// Hands the fragment's own marshaller to the writer without a field descriptor,
				// unlike most writes in this file, which pair each value with an entry of fields.
				private inline fun toMarshaller(value: Fragments): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
					writer.g(value.heroImageSetFragment.marshaller)
				}

			}
		}
	}

	/**
	 * Only __typename is required; title and slug may be null and are stored as null, so callers
	 * must handle both.
	 */
	data class TopicItem(val __typename: String, val title: String?, val slug: String?) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is TopicItem) return false

			return __typename == other.__typename
				&& title == other.title
				&& slug == other.slug
		}

		/**
		 * Null properties contribute 0. For TopicItem("a", null, null), result starts at 97, then
		 * becomes 31 * 97 = 3007, then 31 * 3007 = 93217.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (title?.hashCode() ?: 0)
			result = 31 * result + (slug?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Item(__typename=$__typename, title=$title, slug=$slug)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@TopicItem)

		companion object {
			// The fourth argument follows the Kotlin types throughout this file: it is false for
			// __typename, which read forces with !!, and true for the nullable title and slug.
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("title", "title", null, true, null), ResponseField.g.i("slug", "slug", null, true, null))

			// title and slug skip !!, so an absent value becomes null instead of throwing.
			fun read(reader: ResponseReader): TopicItem {
				val __typename = reader.j(fields[0])!!
				val title = reader.j(fields[1])
				val slug = reader.j(fields[2])
				return TopicItem(__typename, title, slug)
			}

			// title and slug are passed through unchanged, null included; no default is
			// substituted.
			private inline fun toMarshaller(value: TopicItem): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.title)
				writer.f(fields[2], value.slug)
			}

		}
	}

	/**
	 * Both properties are non-null: a missing items list makes read throw, while an empty list is
	 * kept as empty items.
	 */
	data class TopicsCollection(val __typename: String, val items: List<TopicItem>) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is TopicsCollection) return false

			return __typename == other.__typename
				&& items == other.items
		}

		/**
		 * items.hashCode() is the List hash. It depends on element order and on each
		 * TopicItem.hashCode, so the same topics in a different order hash differently.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + items.hashCode()
			return result
		}

		override fun toString(): String = "TopicsCollection(__typename=$__typename, items=$items)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@TopicsCollection)

		companion object {
			// The root descriptor asks for this collection with limit "100". read itself accepts
			// whatever count arrives and never checks the size.
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.g("items", "items", null, false, null))

			// Each element is built by TopicItem.read inside the nested lambdas. The !! on the
			// result makes a null list throw a NullPointerException.
			fun read(reader: ResponseReader): TopicsCollection {
				val __typename = reader.j(fields[0])!!
				val items = reader.k(fields[1]) { item ->
					item.a { TopicItem.read(it) }
				}!!
				// The list is taken as read, without checking its elements for null
				return TopicsCollection(__typename, items as List<TopicItem>)
			}

			// Each element contributes its own marshaller, in list order. The safe call means a
			// null list inside the lambda adds nothing, and for an empty list the forEach runs
			// zero times.
			private inline fun toMarshaller(value: TopicsCollection): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.d(fields[1], value.items) { items, listItemWriter ->
					items?.forEach { item -> listItemWriter.a(item.marshaller) }
				}
			}

		}
	}

	/**
	 * Same shape and null rules as TopicItem, but a separate type. Because equals checks the type
	 * first, an ExperienceItem never equals a TopicItem holding the same values.
	 */
	data class ExperienceItem(val __typename: String, val title: String?, val slug: String?) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ExperienceItem) return false

			return __typename == other.__typename
				&& title == other.title
				&& slug == other.slug
		}

		/**
		 * Uses the same fold as TopicItem, so equal values in the two types give equal hashes even
		 * though equals still keeps them apart.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (title?.hashCode() ?: 0)
			result = 31 * result + (slug?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Item1(__typename=$__typename, title=$title, slug=$slug)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@ExperienceItem)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("title", "title", null, true, null), ResponseField.g.i("slug", "slug", null, true, null))

			// Only __typename is forced with !!; title and slug keep whatever nullable value comes
			// back.
			fun read(reader: ResponseReader): ExperienceItem {
				val __typename = reader.j(fields[0])!!
				val title = reader.j(fields[1])
				val slug = reader.j(fields[2])
				return ExperienceItem(__typename, title, slug)
			}

			private inline fun toMarshaller(value: ExperienceItem): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.title)
				writer.f(fields[2], value.slug)
			}

		}
	}

	/**
	 * The root descriptor requests this collection with limit "15", the smallest of the four
	 * limits; read does not check the list size.
	 */
	data class ExperiencesCollection(val __typename: String, val items: List<ExperienceItem>) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ExperiencesCollection) return false

			return __typename == other.__typename
				&& items == other.items
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + items.hashCode()
			return result
		}

		override fun toString(): String = "ExperiencesCollection(__typename=$__typename, items=$items)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@ExperiencesCollection)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.g("items", "items", null, false, null))

			// As in TopicsCollection.read, a null list throws through !!, and the cast then treats
			// the list as List<ExperienceItem>.
			fun read(reader: ResponseReader): ExperiencesCollection {
				val __typename = reader.j(fields[0])!!
				val items = reader.k(fields[1]) { item ->
					item.a {
						ExperienceItem.read(
							it
						)
					}
				}!!
				return ExperiencesCollection(__typename, items as List<ExperienceItem>)
			}

			// Elements are passed in list order, each through its own ExperienceItem marshaller.
			private inline fun toMarshaller(value: ExperiencesCollection): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.d(fields[1], value.items) { items, listItemWriter ->
					items?.forEach { item -> listItemWriter.a(item.marshaller) }
				}
			}

		}
	}

	/**
	 * One element of RetailCategoriesCollection: __typename and sys are required, title is
	 * optional. sys is built by SysItemRef.read through a function reference rather than read as a
	 * flat value.
	 */
	data class Item2(val __typename: String, val sys: SysItemRef, val title: String?) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Item2) return false

			return __typename == other.__typename
				&& sys == other.sys
				&& title == other.title
		}

		/**
		 * sys contributes its own hash, so two Item2 values with the same title but different sys
		 * ids usually hash differently and never compare equal.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + sys.hashCode()
			result = 31 * result + (title?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Item2(__typename=$__typename, sys=$sys, title=$title)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@Item2)

		companion object {
			// In this file, every descriptor whose value comes from another class's read function
			// through reader.d is built with g.h, while string entries use g.i. New nested-object
			// fields here follow the same pattern.
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.h("sys", "sys", null, false, null), ResponseField.g.i("title", "title", null, true, null))

			// The !! on sys makes an element without sys throw, and that exception stops the whole
			// list read; a missing title becomes null.
			fun read(reader: ResponseReader): Item2 {
				val __typename = reader.j(fields[0])!!
				val sys = reader.d(fields[1], SysItemRef.Companion::read)!!
				val title = reader.j(fields[2])
				return Item2(__typename, sys, title)
			}

			// sys is passed as its marshaller under the same descriptor, fields[1], that read
			// used; title goes through as is.
			private inline fun toMarshaller(value: Item2): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.c(fields[1], value.sys.marshaller)
				writer.f(fields[2], value.title)
			}

		}
	}

	/**
	 * Holds the same two required strings as SysRef, but as a separate type, so instances of the
	 * two never compare equal even when their values match.
	 */
	data class SysItemRef(val __typename: String, val id: String) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is SysItemRef) return false

			return __typename == other.__typename
				&& id == other.id
		}

		/**
		 * For __typename "a" and id "b" the hash is 31 * 97 + 98 = 3105, the same value SysRef
		 * gives for those strings.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + id.hashCode()
			return result
		}

		override fun toString(): String = "Sys1(__typename=$__typename, id=$id)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@SysItemRef)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("id", "id", null, false, null))

			// A missing id throws here, inside the enclosing Item2.read. Nothing in the chain up
			// to the root read catches it.
			fun read(reader: ResponseReader): SysItemRef {
				val __typename = reader.j(fields[0])!!
				val id = reader.j(fields[1])!!
				return SysItemRef(__typename, id)
			}

			private inline fun toMarshaller(value: SysItemRef): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.id)
			}

		}
	}

	/**
	 * The root descriptor requests this collection with limit "200", the largest of the four
	 * limits. items keeps the Item2 values in the order they were read.
	 */
	data class RetailCategoriesCollection(val __typename: String, val items: List<Item2>) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is RetailCategoriesCollection) return false

			return __typename == other.__typename
				&& items == other.items
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + items.hashCode()
			return result
		}

		override fun toString(): String = "RetailCategoriesCollection(__typename=$__typename, items=$items)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@RetailCategoriesCollection)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.g("items", "items", null, false, null))

			// Element reads call Item2.read, which calls SysItemRef.read. A missing sys or id on
			// any element therefore makes this whole collection read throw.
			fun read(reader: ResponseReader): RetailCategoriesCollection {
				val __typename = reader.j(fields[0])!!
				val items = reader.k(fields[1]) { item ->
					item.a {
						Item2.Companion.read(
							it
						)
					}
				}!!
				return RetailCategoriesCollection(__typename, items as List<Item2>)
			}

			// Passes __typename, then each Item2 marshaller in list order.
			private inline fun toMarshaller(value: RetailCategoriesCollection): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.d(fields[1], value.items) { items, listItemWriter ->
					items?.forEach { item -> listItemWriter.a(item.marshaller) }
				}
			}

		}
	}

	/**
	 * The root descriptor requests this collection with limit "100"; each element is an Item3.
	 */
	data class StoresCollection(val __typename: String, val items: List<Item3>) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is StoresCollection) return false

			return __typename == other.__typename
				&& items == other.items
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + items.hashCode()
			return result
		}

		override fun toString(): String = "StoresCollection(__typename=$__typename, items=$items)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@StoresCollection)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.g("items", "items", null, false, null))

			// Each element is built by Item3.read. An element lacking sys throws, while an element
			// lacking centre is kept with centre = null.
			fun read(reader: ResponseReader): StoresCollection {
				val __typename = reader.j(fields[0])!!
				val items = reader.k(fields[1]) { item ->
					item.a {
						Item3.Companion.read(
							it
						)
					}
				}!!
				return StoresCollection(__typename, items as List<Item3>)
			}

			// Elements are passed in list order, each through its own Item3 marshaller.
			private inline fun toMarshaller(value: StoresCollection): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.d(fields[1], value.items) { items, listItemWriter ->
					items?.forEach { item -> listItemWriter.a(item.marshaller) }
				}
			}

		}
	}

	/**
	 * Of its nine properties only __typename and sys are required. centre is an optional nested
	 * object and the other six are nullable strings. Declaration order matches fields indices 0 to
	 * 8.
	 */
	data class Item3(val __typename: String, val centre: Centre?, val sys: StoreSysRef, val title: String?, val slug: String?, val level: String?, val physicalAddress: String?, val landmarkDescription: String?, val priceDescription: String?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Item3) return false

			return __typename == other.__typename
				&& centre == other.centre
				&& sys == other.sys
				&& title == other.title
				&& slug == other.slug
				&& level == other.level
				&& physicalAddress == other.physicalAddress
				&& landmarkDescription == other.landmarkDescription
				&& priceDescription == other.priceDescription
		}

		/**
		 * Folds all nine properties in declaration order. A null centre or null string adds 0
		 * before the next multiply by 31.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (centre?.hashCode() ?: 0)
			result = 31 * result + sys.hashCode()
			result = 31 * result + (title?.hashCode() ?: 0)
			result = 31 * result + (slug?.hashCode() ?: 0)
			result = 31 * result + (level?.hashCode() ?: 0)
			result = 31 * result + (physicalAddress?.hashCode() ?: 0)
			result = 31 * result + (landmarkDescription?.hashCode() ?: 0)
			result = 31 * result + (priceDescription?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Item3(__typename=$__typename, centre=$centre, sys=$sys, title=$title, slug=$slug, level=$level, physicalAddress=$physicalAddress, landmarkDescription=$landmarkDescription, priceDescription=$priceDescription)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@Item3)

		companion object {
			// Index 1 is centre and index 2 is sys. Both read and toMarshaller rely on these
			// positions, so swapping the two entries would run Centre.read on the sys descriptor
			// and StoreSysRef.read on the centre descriptor.
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.h("centre", "centre", null, true, null), ResponseField.g.h("sys", "sys", null, false, null), ResponseField.g.i("title", "title", null, true, null), ResponseField.g.i("slug", "slug", null, true, null), ResponseField.g.i("level", "level", null, true, null), ResponseField.g.i("physicalAddress", "physicalAddress", null, true, null), ResponseField.g.i("landmarkDescription", "landmarkDescription", null, true, null), ResponseField.g.i("priceDescription", "priceDescription", null, true, null))

			// centre is read without !!, so it may stay null. sys is forced, so an element lacking
			// it throws.
			fun read(reader: ResponseReader): Item3 {
				val __typename = reader.j(fields[0])!!
				val centre = reader.d(fields[1], Centre.Companion::read)
				val sys = reader.d(fields[2], StoreSysRef.Companion::read)!!
				val title = reader.j(fields[3])
				val slug = reader.j(fields[4])
				val level = reader.j(fields[5])
				val physicalAddress = reader.j(fields[6])
				val landmarkDescription = reader.j(fields[7])
				val priceDescription = reader.j(fields[8])
				return Item3(__typename, centre, sys, title, slug, level, physicalAddress, landmarkDescription, priceDescription)
			}

			// value.centre?.marshaller passes null when centre is null. As a result, the optional
			// centre and the required sys go through the same writer call with different kinds of
			// input.
			private inline fun toMarshaller(value: Item3): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.c(fields[1], value.centre?.marshaller)
				writer.c(fields[2], value.sys.marshaller)
				writer.f(fields[3], value.title)
				writer.f(fields[4], value.slug)
				writer.f(fields[5], value.level)
				writer.f(fields[6], value.physicalAddress)
				writer.f(fields[7], value.landmarkDescription)
				writer.f(fields[8], value.priceDescription)
			}

		}
	}

	/**
	 * Required __typename and sys, optional slug. sys is a CentreSysRef built by its own read
	 * function.
	 */
	data class Centre(val __typename: String, val sys: CentreSysRef, val slug: String?) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Centre) return false

			return __typename == other.__typename
				&& sys == other.sys
				&& slug == other.slug
		}

		/**
		 * With __typename "a", a sys hashing to 3105 and a null slug: 31 * 97 + 3105 = 6112, then
		 * 31 * 6112 + 0 = 189472.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + sys.hashCode()
			result = 31 * result + (slug?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "Centre(__typename=$__typename, sys=$sys, slug=$slug)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@Centre)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.h("sys", "sys", null, false, null), ResponseField.g.i("slug", "slug", null, true, null))

			// Called from Item3.read. A centre that is present but lacks sys throws rather than
			// producing a Centre.
			fun read(reader: ResponseReader): Centre {
				val __typename = reader.j(fields[0])!!
				val sys = reader.d(fields[1], CentreSysRef.Companion::read)!!
				val slug = reader.j(fields[2])
				return Centre(__typename, sys, slug)
			}

			// Passes __typename, the sys marshaller and slug, in the same order as the fields
			// array.
			private inline fun toMarshaller(value: Centre): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.c(fields[1], value.sys.marshaller)
				writer.f(fields[2], value.slug)
			}

		}
	}

	/**
	 * Same shape as the other sys types. The distinct type keeps equality from matching a
	 * StoreSysRef or SysRef that holds the same id.
	 */
	data class CentreSysRef(val __typename: String, val id: String) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CentreSysRef) return false

			return __typename == other.__typename
				&& id == other.id
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + id.hashCode()
			return result
		}

		override fun toString(): String = "Sys2(__typename=$__typename, id=$id)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@CentreSysRef)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("id", "id", null, false, null))

			// Both values are forced with !!, so either one missing throws up through Centre.read
			// and Item3.read.
			fun read(reader: ResponseReader): CentreSysRef {
				val __typename = reader.j(fields[0])!!
				val id = reader.j(fields[1])!!
				return CentreSysRef(__typename, id)
			}

			private inline fun toMarshaller(value: CentreSysRef): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.id)
			}

		}
	}

	/**
	 * The sys type for Item3. It is required there, and its two strings are required here.
	 */
	data class StoreSysRef(val __typename: String, val id: String) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is StoreSysRef) return false

			return __typename == other.__typename
				&& id == other.id
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + id.hashCode()
			return result
		}

		override fun toString(): String = "Sys3(__typename=$__typename, id=$id)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@StoreSysRef)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("id", "id", null, false, null))

			// A null id throws here. The exception passes up through Item3.read and
			// StoresCollection.read to the root read, since none of them catches it.
			fun read(reader: ResponseReader): StoreSysRef {
				val __typename = reader.j(fields[0])!!
				val id = reader.j(fields[1])!!
				return StoreSysRef(__typename, id)
			}

			private inline fun toMarshaller(value: StoreSysRef): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.id)
			}

		}
	}

	/**
	 * Only __typename is required. A null correlationId is an ordinary value: equals compares it
	 * directly and hashCode counts it as 0.
	 */
	data class AnalyticsMetadata(val __typename: String, val correlationId: String?) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AnalyticsMetadata) return false

			return __typename == other.__typename
				&& correlationId == other.correlationId
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (correlationId?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String = "AnalyticsMetadata(__typename=$__typename, correlationId=$correlationId)"

		val marshaller: ResponseFieldMarshaller
			get() = Companion.toMarshaller(this@AnalyticsMetadata)

		companion object {
			private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i("__typename", "__typename", null, false, null), ResponseField.g.i("correlationId", "correlationId", null, true, null))

			// correlationId skips !!, so an absent value is stored as null without throwing.
			fun read(reader: ResponseReader): AnalyticsMetadata {
				val __typename = reader.j(fields[0])!!
				val correlationId = reader.j(fields[1])
				return AnalyticsMetadata(
					__typename,
					correlationId
				)
			}

			// Passes __typename and correlationId, null included, with the descriptors from index
			// 0 and 1.
			private inline fun toMarshaller(value: AnalyticsMetadata): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.f(fields[0], value.__typename)
				writer.f(fields[1], value.correlationId)
			}

		}
	}

	/**
	 * Holds the root's thirteen descriptors and the public read entry point for the whole tree.
	 */
	companion object {
		/**
		 * Thirteen entries, indices 0 to 12, in constructor order. Only the four collection
		 * entries carry an argument map, each with a single "limit" key: "100", "15", "200" and
		 * "100" in order. Every other entry passes null in that slot, and the limits are strings
		 * that nothing in this file parses. sponsored, the only Boolean, is the one entry built
		 * with g.a.
		 */
		private val fields: Array<ResponseField> = arrayOf(ResponseField.g.i(
			"__typename",
			"__typename",
			null,
			false,
			null
		), ResponseField.g.h(
			"sys",
			"sys",
			null,
			false,
			null
		), ResponseField.g.i("title", "title", null, true, null), ResponseField.g.i(
			"shortDescription",
			"shortDescription",
			null,
			true,
			null
		), ResponseField.g.i("slug", "slug", null, true, null), ResponseField.g.a(
			"sponsored",
			"sponsored",
			null,
			true,
			null
		), ResponseField.g.i(
			"bodyCopy",
			"bodyCopy",
			null,
			true,
			null
		), ResponseField.g.h(
			"heroImageSet",
			"heroImageSet",
			null,
			true,
			null
		), ResponseField.g.h(
			"topicsCollection",
			"topicsCollection",
			kotlin.collections.mapOf(kotlin.Pair("limit", "100")),
			true,
			null
		), ResponseField.g.h(
			"experiencesCollection",
			"experiencesCollection",
			kotlin.collections.mapOf(kotlin.Pair("limit", "15")),
			true,
			null
		), ResponseField.g.h(
			"retailCategoriesCollection",
			"retailCategoriesCollection",
			kotlin.collections.mapOf(kotlin.Pair("limit", "200")),
			true,
			null
		), ResponseField.g.h(
			"storesCollection",
			"storesCollection",
			kotlin.collections.mapOf(kotlin.Pair("limit", "100")),
			true,
			null
		), ResponseField.g.h(
			"analyticsMetadata",
			"analyticsMetadata",
			null,
			true,
			null
		))

		/**
		 * Reads the thirteen values in index order. __typename and sys use !!, so either one
		 * missing throws, and any required value missing deeper in the tree also surfaces as an
		 * exception from this call. The other eleven values are stored exactly as returned,
		 * without !!, so a null collection or object is kept as null.
		 */
		fun read(reader: ResponseReader): NewsArticleDetailFragment {
			val __typename = reader.j(fields[0])!!
			val sys = reader.d(fields[1], SysRef.Companion::read)!!
			val title = reader.j(fields[2])
			val shortDescription = reader.j(fields[3])
			val slug = reader.j(fields[4])
			// Kept as Boolean?, so callers must treat null separately from false.
			val sponsored = reader.h(fields[5])
			val bodyCopy = reader.j(fields[6])
			val heroImageSet = reader.d(fields[7], HeroImageSet.Companion::read)
			val topicsCollection = reader.d(fields[8], TopicsCollection.Companion::read)
			val experiencesCollection = reader.d(fields[9], ExperiencesCollection.Companion::read)
			val retailCategoriesCollection = reader.d(fields[10], RetailCategoriesCollection.Companion::read)
			val storesCollection = reader.d(fields[11], StoresCollection.Companion::read)
			val analyticsMetadata = reader.d(fields[12], AnalyticsMetadata.Companion::read)
			return NewsArticleDetailFragment(__typename, sys, title, shortDescription, slug, sponsored, bodyCopy, heroImageSet, topicsCollection, experiencesCollection, retailCategoriesCollection, storesCollection, analyticsMetadata)
		}

		/**
		 * Uses the same thirteen descriptors in the same order as read. Nested objects pass their
		 * marshaller, and scalars pass their value directly.
		 */
		private inline fun toMarshaller(value: NewsArticleDetailFragment): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.f(fields[0], value.__typename)
			writer.c(fields[1], value.sys.marshaller)
			writer.f(fields[2], value.title)
			writer.f(fields[3], value.shortDescription)
			writer.f(fields[4], value.slug)
			writer.e(fields[5], value.sponsored)
			writer.f(fields[6], value.bodyCopy)
			// Each safe call here turns a null nested object into a null marshaller argument
			// instead of throwing a NullPointerException.
			writer.c(fields[7], value.heroImageSet?.marshaller)
			writer.c(fields[8], value.topicsCollection?.marshaller)
			writer.c(fields[9], value.experiencesCollection?.marshaller)
			writer.c(fields[10], value.retailCategoriesCollection?.marshaller)
			writer.c(fields[11], value.storesCollection?.marshaller)
			writer.c(fields[12], value.analyticsMetadata?.marshaller)
		}

	}
}
