package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.PromotionSelections;
import app.graphql.types.CFCentreCollectionType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CfOfferType;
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
 * Selections for the cfCentreCollection query, filtered by slug.
 */
public final class CfCentreQuery {

    public static final CfCentreQuery instance = new CfCentreQuery();

    /**
     * __typename comes back with the CFOffer fragment so the response can be matched to that type.
     * The promotion fields only apply when the offer is a CFOffer.
     */
    private static final List typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))
                    .selections(PromotionSelections.INSTANCE.getSelections())
                    .build()
    });

    /**
     * offer reads its id from the offerId variable. Variables for this operation must supply both
     * slug and offerId.
     */
    private static final List offerSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("title", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("timeZone", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("offer", CfOfferType.companion.getDefinition())
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id",
                            new CompiledVariable("offerId")).build())).selections(typenameSelections).build()
    });

    /**
     * Each selection list nests the one declared above it. Java forbids forward references in
     * static initialisers, so inner lists must stay declared first.
     */
    private static final List itemsSelections = CollectionsKt.listOf(new CompiledField.Builder("items",
            new CompiledNotNullType(new CompiledListType(CFCentreType.companion.getType())))
            .selections(offerSelections).build());

    /**
     * limit 1 with a slug filter means items holds at most one centre for the given slug.
     */
    private static final List centreSelections = CollectionsKt.listOf(new CompiledField.Builder("cfCentreCollection",
            CFCentreCollectionType.companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument[]{
                    new CompiledArgument.Builder("limit", Integer.valueOf(1)).build(),
                    new CompiledArgument.Builder("where", MapsKt.mapOf(TuplesKt.to("slug", new CompiledVariable("slug"))))
                            .build()
            })).selections(itemsSelections)
            .build());

    public static final int depth = 8;

    private CfCentreQuery() {
    }

    public final List getSelections() {
        return centreSelections;
    }
}
