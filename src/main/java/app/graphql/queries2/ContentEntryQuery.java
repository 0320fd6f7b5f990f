package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.ContentEntry;
import app.content.selections.EventSummarySelections;
import app.content.selections.OrchestratedEntrySelections;
import app.graphql.types.CFEntryCollectionType;
import app.graphql.types.CFEntryType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Selection tree for a single content entry looked up by its sys id. The variable name "id" must
 * match the one the operation declares.
 */
public final class ContentEntryQuery {
    public static final ContentEntryQuery INSTANCE = new ContentEntryQuery();
    private static final List entryFragments;
    private static final List itemFields;
    private static final List entryQuerySelections;
    public static final int version;

    static {
        // __typename is selected beside the three fragments so the parser can tell which type
        // condition each item meets. An item of any other type carries only __typename.
        entryFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename",
                new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf(
                "CFOffer")))
                .selections(ContentEntry.INSTANCE.getEntryFields()).build(), (new CompiledFragment.Builder("CFNews",
                CollectionsKt.listOf("CFNews")))
                .selections(OrchestratedEntrySelections.INSTANCE.getSelections()).build(), (new CompiledFragment.Builder(
                "CFEvent", CollectionsKt.listOf("CFEvent")))
                .selections(EventSummarySelections.INSTANCE.getSelections()).build()});
        itemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("items",
                new CompiledNotNullType(new CompiledListType(CFEntryType.Companion.getType()))))
                .selections(entryFragments).build()});
        // limit 1 with where.sys.id keeps items to at most one entry. It is still a list and is
        // empty when no entry matches.
        entryQuerySelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cfEntryCollection",
                CFEntryCollectionType.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("limit", Integer.valueOf(1)))
                        .build(), (new CompiledArgument.Builder("where", MapsKt.mapOf(TuplesKt.to("sys",
                        MapsKt.mapOf(TuplesKt.to("id", new CompiledVariable("id")))))))
                        .build()})).selections(itemFields).build()});
        version = 8;
    }

    private ContentEntryQuery() {
    }

    /**
     * Returns the same shared list on every call, so callers must not modify it.
     */
    public final List getSelections() {
        return entryQuerySelections;
    }
}
