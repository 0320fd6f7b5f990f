/*
 * Holds the compiled selection for a successBodyRichText field that reads only its json payload;
 * ContentEntry embeds this list in its CFPartnerCouponCode fragment.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import app.graphql.types.CFJSONType;
import app.graphql.types.CfPartnerCouponCodeSuccessBodyRichTextType;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Compiled selections for a rich text success body.
public final class RichTextBody {
    public static final RichTextBody INSTANCE = new RichTextBody();

    private RichTextBody() {}

    /**
     * json is required whenever successBodyRichText itself is present.
     */
    private static final List<CompiledField> jsonSelections = CollectionsKt.listOf(
            new CompiledField.Builder("json", new CompiledNotNullType(CFJSONType.Companion.getType())).build());

    /**
     * The successBodyRichText field is nullable, so a missing body comes back as null rather than
     * as an empty json value.
     */
    private static final List<CompiledField> richTextSelections = CollectionsKt.listOf(
            new CompiledField.Builder("successBodyRichText", CfPartnerCouponCodeSuccessBodyRichTextType.Companion.getDefinition())
                    .selections(jsonSelections)
                    .build());

    public final List<CompiledField> getRichTextSelections() { return richTextSelections; }

    public static final int version = 8;
}
