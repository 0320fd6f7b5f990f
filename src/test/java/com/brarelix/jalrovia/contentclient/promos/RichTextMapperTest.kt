/*
 * Builds rich-text trees as nested maps, shaped like parsed JSON, and converts them with
 * RichTextMapper.mapToData into RichTextData. It then renders them with toAnnotatedString and
 * checks the plain text and the string annotations. The cases are two paragraphs holding a link, a
 * node type the mapper does not know, and a link whose address a caller-supplied check rejects.
 */
package com.brarelix.jalrovia.contentclient.promos

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Contentful rich text (a coupon's successBodyRichText.json) through RichTextMapper: node types by
 * "nodeType", blocks joined by new lines, hyperlinks as numbered annotations over their text.
 */
class RichTextMapperTest {
    /**
     * A text leaf with empty marks and data, so each node built from it differs only in its value.
     */
    private fun text(value: String) = mapOf("nodeType" to "text", "value" to value, "marks" to emptyList<Any>(), "data" to emptyMap<String, Any>())

    @Test
    fun paragraphsAreJoinedByNewLinesAndLinksBecomeAnnotations() {
        val document = mapOf(
            "nodeType" to "document", "data" to emptyMap<String, Any>(),
            "content" to listOf(
                mapOf(
                    "nodeType" to "paragraph", "data" to emptyMap<String, Any>(),
                    "content" to listOf(
                        text("Show this code at "),
                        mapOf(
                            "nodeType" to "hyperlink", "data" to mapOf("uri" to "https://pages.example"),
                            "content" to listOf(text("Pages"))
                        ),
                        text(".")
                    )
                ),
                mapOf("nodeType" to "paragraph", "data" to emptyMap<String, Any>(), "content" to listOf(text("One per member.")))
            )
        )

        // mapToData takes the raw map and the target class, so every node in the map must carry a
        // "nodeType" key.
        val data = RichTextMapper.mapToData(document, RichTextData::class.java)
        val annotated = RichTextMapper.toAnnotatedString(data)

        // The first paragraph's three pieces join with no separator. The second paragraph follows
        // after one "\n", with no trailing newline.
        assertEquals("Show this code at Pages.\nOne per member.", annotated.text)
        // single() fails when the mapper emits no annotation or more than one, so this also proves
        // the plain text nodes add none.
        val link = annotated.getStringAnnotations(0, annotated.length).single()
        // The tag is the link's index as text, "0" for the first link, and the item is its uri.
        assertEquals("0" to "https://pages.example", link.tag to link.item)
        // "Show this code at " is 18 characters, so the annotation runs from 18 to 23, exactly
        // over "Pages".
        assertEquals("Pages", annotated.text.substring(link.start, link.end))
    }

    @Test
    fun anUnknownNodeTypeBecomesUnknownContent() {
        val node = mapOf("nodeType" to "embedded-entry-inline", "data" to emptyMap<String, Any>(), "content" to emptyList<Any>())
        // The result equals UnknownContent(null), so none of the node's fields are carried into
        // it.
        assertEquals(RichTextData.UnknownContent(null), RichTextMapper.mapToData(node, RichTextData::class.java))
    }

    @Test
    fun aLinkWhoseAddressIsRejectedKeepsItsTextWithoutAnnotation() {
        val paragraph = mapOf(
            "nodeType" to "paragraph", "data" to emptyMap<String, Any>(),
            "content" to listOf(mapOf("nodeType" to "hyperlink", "data" to mapOf("uri" to "not a url"), "content" to listOf(text("here"))))
        )
        val annotated = RichTextMapper.toAnnotatedString(
            RichTextMapper.mapToData(paragraph, RichTextData::class.java)
        ) { it.startsWith("https://") }

        assertEquals("here", annotated.text)
        assertEquals(0, annotated.getStringAnnotations(0, annotated.length).size)
    }
}
