/*
 * Flattens a rich-text node tree into text, with callbacks that mark hyperlink ranges, and
 * converts untyped maps or JSON strings into typed objects. Both jobs share one Moshi instance,
 * which picks the RichTextData subtype from the "nodeType" field. format walks the tree
 * depth-first. processNode emits text, sends heading and block nodes to processBlock, and wraps
 * each hyperlink's children between start and end callbacks. toAnnotatedString drives those
 * callbacks to build an AnnotatedString with one numbered annotation per accepted link.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import jsonadapters.RichTextJsonAdapterFactory
import androidx.compose.ui.text.AnnotatedString
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber

object RichTextMapper {

  /**
   * Any node whose nodeType is not registered decodes to UnknownContent(null), which processNode
   * then ignores through its else branch.
   */
  private val appUpdateActionJsonAdapterFactory: PolymorphicJsonAdapterFactory<RichTextData> by lazy {
    PolymorphicJsonAdapterFactory.of(RichTextData::class.java, "nodeType")
      .withSubtype(RichTextData.Document::class.java, "document")
      .withSubtype(RichTextData.Paragraph::class.java, "paragraph")
      .withSubtype(RichTextData.Text::class.java, "text")
      .withSubtype(RichTextData.Hyperlink::class.java, "hyperlink")
      .withSubtype(RichTextData.Mark::class.java, "mark")
      .withSubtype(RichTextData.BlockQuote::class.java, "blockquote")
      .withSubtype(RichTextData.Heading1::class.java, "heading-1")
      .withSubtype(RichTextData.Heading2::class.java, "heading-2")
      .withSubtype(RichTextData.Heading3::class.java, "heading-3")
      .withSubtype(RichTextData.Heading4::class.java, "heading-4")
      .withSubtype(RichTextData.Heading4::class.java, "heading-5")
      .withSubtype(RichTextData.Heading4::class.java, "heading-6")
      .withSubtype(RichTextData.OrderedList::class.java, "ordered-list")
      .withSubtype(RichTextData.UnorderedList::class.java, "unordered-list")
      .withSubtype(RichTextData.ListItem::class.java, "list-item")
      .withSubtype(RichTextData.AssetHyperlink::class.java, "asset-hyperlink")
      .withSubtype(RichTextData.EntryHyperlink::class.java, "entry-hyperlink")
      //Unknown node types map to UnknownContent instead of failing
      .withDefaultValue(RichTextData.UnknownContent(null))
  }

  /**
   * Moshi consults factories in the order they are added, so the polymorphic factory handles
   * RichTextData before RichTextJsonAdapterFactory is asked.
   */
  private val moshi = Moshi.Builder()
    .add(appUpdateActionJsonAdapterFactory)
    .add(RichTextJsonAdapterFactory())
    .build()

  /**
   * Serialises an arbitrary map back into JSON so that mapToData can parse it with the typed
   * adapters.
   */
  private val mapJsonAdapter = moshi.adapter<Map<*, *>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

  fun format(node: RichTextData, text: (String) -> Unit, hyperlinkStart: () -> Unit = {}, hyperlinkEnd: (String) -> Unit = {}, isValidUrl: (String) -> Boolean = { true }) {
    processNode(text, hyperlinkStart, isValidUrl, hyperlinkEnd, node)
  }

  private fun processNode(
    text: (String) -> Unit,
    hyperlinkStart: () -> Unit,
    isValidUrl: (String) -> Boolean,
    hyperlinkEnd: (String) -> Unit,
    data: RichTextData
  ) {
    when (data) {
      is RichTextData.Heading -> {
        processBlock(text, hyperlinkStart, isValidUrl, hyperlinkEnd, data)
      }

      is RichTextData.Block -> {
        processBlock(text, hyperlinkStart, isValidUrl, hyperlinkEnd, data)
      }

      is RichTextData.Text -> text(data.value)
      is RichTextData.HyperlinkBase -> {
        // hyperlinkStart fires before the children are emitted, so the caller can record where the
        // link text begins.
        hyperlinkStart()
        for (child in data.content) {
          processNode(text, hyperlinkStart, isValidUrl, hyperlinkEnd, child)
        }
        // A missing uri is treated as an empty one
        val item = data.data?.get("uri")?.toString() ?: ""
        // If the URL is rejected, hyperlinkEnd never fires and the link text stays plain. The
        // start position recorded for it is simply replaced by the next hyperlinkStart.
        if (isValidUrl(item)) {
          hyperlinkEnd(item)
        }
      }

      else -> {}
    }
  }

  private fun processBlock(
    text: (String) -> Unit,
    hyperlinkStart: () -> Unit,
    isValidUrl: (String) -> Boolean,
    hyperlinkEnd: (String) -> Unit,
    data: RichTextData.Block,
  ) {
    for (i in data.content.indices) {
      val c = data.content[i]
      // A newline is added only between neighbours where at least one is a block, and never before
      // the first child. For children [block A, text B, text C], a newline comes before B but not
      // before C.
      if (i > 0 && (data.content[i - 1] is RichTextData.Block || c is RichTextData.Block)) {
        text("\n")
      }
      processNode(text, hyperlinkStart, isValidUrl, hyperlinkEnd, c)
    }
  }

  fun <T> mapToData(map: Map<*, *>, type:Class<T>):T {
    try {
      // The map goes through JSON and back, so it is decoded by the same polymorphic and custom
      // adapters as raw JSON.
      val json = mapJsonAdapter.toJson(map)
      return mapToDataFromJson(json, type)
    } catch (exception : Throwable) {
      // The error is logged and then rethrown. A parse failure is logged twice, because
      // mapToDataFromJson logs it before rethrowing.
      Timber.e(exception)
      throw exception
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> mapToDataFromJson(json:String, type:Class<T>):T {

    return try {
      // lenient lets the parser accept JSON that is not strictly well-formed.
      moshi.adapter(type).lenient().fromJson(json) as T
    } catch (exception : Throwable) {
      Timber.e(exception)
      throw exception
    }
  }

  fun toAnnotatedString(node: RichTextData, isValidUrl: (String) -> Boolean = { true }): AnnotatedString {
    val builder = AnnotatedString.Builder()
    var annotationCount = 0
    // start holds the builder length at the latest hyperlinkStart. For "Go " followed by the link
    // "here", start is 3 and the annotation spans 3 to 7 with tag "0" and the URL as its value.
    var start = 0
    format(node, { builder.append(it) }, { start = builder.length }, { builder.addStringAnnotation((annotationCount++).toString(), it, start, builder.length) }, isValidUrl)
    return builder.toAnnotatedString()
  }
}
