package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.JsonClass
import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Represents data for rich text.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class RichTextData {
    /**
     * This is nullable here because leaf nodes such as Text or HorizontalRule may omit content.
     * Block subtypes narrow it to non-null.
     */
    abstract val content: List<RichTextData>?

    @JsonClass(generateAdapter = true, generator = "sealed:type")
    sealed class Block : RichTextData() {

        // Headings have no default for content, so a node missing it fails to parse rather than
        // yielding an empty heading.
        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-1")
        data class Heading1(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-2")
        data class Heading2(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-3")
        data class Heading3(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-4")
        data class Heading4(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-5")
        data class Heading5(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("heading-6")
        data class Heading6(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("paragraph")
        data class Paragraph(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("list-item")
        data class ListItem(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("ordered-list")
        data class OrderedList(
            override val content: List<RichTextData>
        ) : Block()

        @JsonClass(generateAdapter = true)
        @TypeLabel("unordered-list")
        data class UnorderedList(
            override val content: List<RichTextData>
        ) : Block()

        // This is not a data class, so two documents with equal content are not equal and have no
        // structural toString.
        @JsonClass(generateAdapter = true)
        @TypeLabel("document")
        class Document(
            override val content: List<RichTextData>
        ) : Block()
    }

    /**
     * BlockQuote is declared outside Block but still extends it, so it counts as a Block.
     */
    @JsonClass(generateAdapter = true)
    @TypeLabel("blockquote")
    data class BlockQuote(
        override val content: List<RichTextData>
    ) : Block()

    @JsonClass(generateAdapter = true, generator = "sealed:type")
    sealed class Inline : RichTextData() {
        /**
         * Content defaults to an empty list and data to null, so inline entries without those
         * fields still parse.
         */
        @JsonClass(generateAdapter = true)
        @TypeLabel("embedded-entry-block")
        data class EmbeddedEntryBlock(
            override val content: List<RichTextData>? = emptyList(),
            val data: Map<String, Any>? = null
        ) : Inline()

        @JsonClass(generateAdapter = true)
        @TypeLabel("entry-hyperlink")
        data class EntryHyperLink(
            override val content: List<RichTextData>? = emptyList(),
            val data: Map<String, Any>? = null
        ) : Inline()
    }

    /**
     * Unlike the other inline types, content is required here, while data may be null.
     */
    @JsonClass(generateAdapter = true)
    @TypeLabel("asset-hyperlink")
    data class AssetHyperlink(
        override val content: List<RichTextData>,
        val data: Map<String, Any>?
    ) : Inline()

    abstract class Header {
        abstract val content: List<RichTextData>
    }

    /**
     * Data is required and has no default; content may be omitted and defaults to an empty list.
     */
    @JsonClass(generateAdapter = true)
    @TypeLabel("embedded-asset-block")
    data class EmbeddedAssetBlock(
        override val content: List<RichTextData> = emptyList(),
        val data: Map<String, Any>
    ) : RichTextData()

    /**
     * Content defaults to null, not an empty list, unlike the other leaf types.
     */
    @JsonClass(generateAdapter = true)
    @TypeLabel("hr")
    data class HorizontalRule(
        override val content: List<RichTextData>? = null
    ) : RichTextData()

    /**
     * Every field is optional. A text node without a value parses with value null.
     */
    @JsonClass(generateAdapter = true)
    @TypeLabel("text")
    data class Text(
        override val content: List<RichTextData>? = emptyList(),
        val marks: List<Map<String, String>>? = emptyList(),
        val value: String? = null
    ) : RichTextData()
}

const val HEADING_1 = 1
const val HEADING_2 = 2
const val HEADING_3 = 3
const val HEADING_4 = 4
