/*
 * Serves the generated Moshi adapter of each rich-text node class. Moshi asks the factory about
 * each type it needs an adapter for, and a null answer lets other factories or the built-in
 * adapters handle it. Each matching call builds a new adapter and passes it moshi, from which that
 * adapter can obtain the adapters it needs for its own fields.
 */
package jsonadapters

import com.brarelix.jalrovia.contentclient.promos.RichTextData
import com.brarelix.jalrovia.contentclient.promos.RichTextData_AssetHyperlinkJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_BlockQuoteJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_DocumentJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_EntryHyperlinkJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_Heading1JsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_Heading2JsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_Heading3JsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_Heading4JsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_HrJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_HyperlinkJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_ListItemJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_MarkJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_OrderedListJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_ParagraphJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_TableJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_TableRowJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_TextJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_UnknownContentJsonAdapter
import com.brarelix.jalrovia.contentclient.promos.RichTextData_UnorderedListJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Hands Moshi the generated adapter of each rich-text node class. Other types, and requests with
 * qualifier annotations, are left to the next factory.
 */
class RichTextJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // Qualifier annotations arrive in this set. Any request that carries one is left to other
    // factories, so a qualified field of a node type is not read with these adapters.
    if (annotations.isNotEmpty()) return null
    // getRawType reduces a parameterized or wildcard type to its class, and the match is by exact
    // class. A subclass of a listed class is therefore not matched, and neither is RichTextData
    // itself, so both get null.
    return when (Types.getRawType(type)) {
      // Each listed class maps to exactly one adapter. Adding a node class means adding a branch
      // here, or Moshi will look for its adapter elsewhere.
      RichTextData.AssetHyperlink::class.java -> RichTextData_AssetHyperlinkJsonAdapter(moshi)
      RichTextData.BlockQuote::class.java -> RichTextData_BlockQuoteJsonAdapter(moshi)
      RichTextData.Document::class.java -> RichTextData_DocumentJsonAdapter(moshi)
      RichTextData.EntryHyperlink::class.java -> RichTextData_EntryHyperlinkJsonAdapter(moshi)
      RichTextData.Heading1::class.java -> RichTextData_Heading1JsonAdapter(moshi)
      RichTextData.Heading2::class.java -> RichTextData_Heading2JsonAdapter(moshi)
      RichTextData.Heading3::class.java -> RichTextData_Heading3JsonAdapter(moshi)
      RichTextData.Heading4::class.java -> RichTextData_Heading4JsonAdapter(moshi)
      RichTextData.Hr::class.java -> RichTextData_HrJsonAdapter(moshi)
      RichTextData.Hyperlink::class.java -> RichTextData_HyperlinkJsonAdapter(moshi)
      RichTextData.ListItem::class.java -> RichTextData_ListItemJsonAdapter(moshi)
      RichTextData.Mark::class.java -> RichTextData_MarkJsonAdapter(moshi)
      RichTextData.OrderedList::class.java -> RichTextData_OrderedListJsonAdapter(moshi)
      RichTextData.Paragraph::class.java -> RichTextData_ParagraphJsonAdapter(moshi)
      RichTextData.Table::class.java -> RichTextData_TableJsonAdapter(moshi)
      RichTextData.TableRow::class.java -> RichTextData_TableRowJsonAdapter(moshi)
      RichTextData.Text::class.java -> RichTextData_TextJsonAdapter(moshi)
      RichTextData.UnknownContent::class.java -> RichTextData_UnknownContentJsonAdapter(moshi)
      RichTextData.UnorderedList::class.java -> RichTextData_UnorderedListJsonAdapter(moshi)
      else -> null
    }
  }
}
