package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.SpotlightSelections;
import app.graphql.types.CFCentreCollectionType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CFNewsType;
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
 * Same shape as the events query: a centre found by slug, with one news entry fetched by newsId.
 */
public final class CentreNewsQuery {
    public static final CentreNewsQuery INSTANCE = new CentreNewsQuery();
    private static final List newsFragments;
    private static final List itemFields;
    private static final List listItemFields;
    private static final List collectionSelections;
    public static final int version;

    static {
        // News fields come only through the CFNews fragment, matched on __typename. Other types
        // carry only the type name.
        newsFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename",
                new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf(
                "CFNews")))
                .selections(SpotlightSelections.INSTANCE.getSelections()).build()});
        itemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("timeZone",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder(
                "news", CFNewsType.Companion.getType()))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("id", new CompiledVariable(
                        "newsId"))).build())).selections(newsFragments).build()});
        listItemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("items",
                new CompiledNotNullType(new CompiledListType(CFCentreType.Companion.getType()))))
                .selections(itemFields).build()});
        // limit 1 returns at most one centre. items can be empty for an unknown slug, and news
        // within a centre may be null.
        collectionSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cfCentreCollection",
                CFCentreCollectionType.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("limit",
                        Integer.valueOf(1))).build(), (new CompiledArgument.Builder("where",
                        MapsKt.mapOf(TuplesKt.to("slug", new CompiledVariable("slug")))))
                        .build()})).selections(listItemFields).build()});
        version = 8;
    }

    private CentreNewsQuery() {
    }

    public final List getSelections() {
        return collectionSelections;
    }
}
