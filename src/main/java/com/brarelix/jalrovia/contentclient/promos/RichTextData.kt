/*
 * Models a rich-text tree as a sealed, Serializable hierarchy. Container nodes extend Block and
 * hold their children in content, link nodes extend HyperlinkBase and add a data map, and leaves
 * such as Text and Mark carry their values directly. Most data classes are marked for Moshi
 * adapters that map their constructor properties to JSON fields of the same names.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.JsonClass
import java.io.Serializable

sealed class RichTextData : Serializable {
    @JsonClass(generateAdapter = true)
    data class Text(
        val value: String,
        val marks: List<Mark>?,
        val data: Map<String, String>?) : RichTextData()

    @JsonClass(generateAdapter = true)
    data class UnknownContent(val content: String? = null) : RichTextData()

    @JsonClass(generateAdapter = true)
    data class Mark(val type: TextMark) : RichTextData()

    /**
     * Shared base for the three hyperlink kinds; data holds the link's attributes as an untyped
     * map and may be null.
     */
    open class HyperlinkBase(
        open val content: List<RichTextData>,
        open val data: Map<String, Any>?): RichTextData()

    /**
     * Base for container nodes; subclasses override content so that it takes part in their
     * data-class equality and copy.
     */
    open class Block(open val content: List<RichTextData>) : RichTextData()

    @JsonClass(generateAdapter = true)
    data class Document(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class Paragraph(override val content: List<RichTextData>) : Block(content)

    /**
     * Keeps the level as a plain property that each HeadingN subclass fixes, so
     * Heading3(content).heading is 3. Data-class equality compares only content, and the subclass
     * implies the level.
     */
    open class Heading(val heading: Int, override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class Heading1(override val content: List<RichTextData>) : Heading(1, content)

    @JsonClass(generateAdapter = true)
    data class Heading2(override val content: List<RichTextData>) : Heading(2, content)

    @JsonClass(generateAdapter = true)
    data class Heading3(override val content: List<RichTextData>) : Heading(3, content)

    @JsonClass(generateAdapter = true)
    data class Heading4(override val content: List<RichTextData>) : Heading(4, content)

    data class Heading5(override val content: List<RichTextData>) : Heading(5, content)

    data class Heading6(override val content: List<RichTextData>) : Heading(6, content)

    /**
     * Content may be null here and defaults to an empty list, whereas EmbeddedAssetBlock below has
     * non-null content and needs a data map.
     */
    data class EmbeddedEntryBlock(
        val content: List<RichTextData>? = emptyList(),
        val data: Map<String, Any>? = null
    ) : RichTextData()

    data class EmbeddedAssetBlock(
        val content: List<RichTextData> = emptyList(),
        val data: Map<String, Any>
    ) : RichTextData()

    @JsonClass(generateAdapter = true)
    data class Hr(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class OrderedList(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class ListItem(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class UnorderedList(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class EntryHyperlink(
        override val content: List<RichTextData>,
        override val data: Map<String, Any>?) : HyperlinkBase(content, data)

    @JsonClass(generateAdapter = true)
    data class AssetHyperlink(
        override val content: List<RichTextData>,
        override val data: Map<String, Any>?) : HyperlinkBase(content, data)

    @JsonClass(generateAdapter = true)
    data class BlockQuote(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class Table(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class TableRow(override val content: List<RichTextData>) : Block(content)

    @JsonClass(generateAdapter = true)
    data class Hyperlink(
        override val content: List<RichTextData>,
        override val data: Map<String, Any>?) : HyperlinkBase(content, data)
    /**
     * The constant names are lowercase so they match mark strings by name under Moshi's built-in
     * enum handling, which this annotation leaves in place.
     */
    @JsonClass(generateAdapter = false)
    enum class TextMark {
        bold,
        italic,
        underline,
        superscript,
        subscript,
        code
    }
}

/**
 * Numeric levels equal to the heading values passed by Heading1 through Heading4.
 */
const val HEADING_1 = 1
const val HEADING_2 = 2
const val HEADING_3 = 3
const val HEADING_4 = 4
