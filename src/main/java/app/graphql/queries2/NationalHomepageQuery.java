package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.CFNationalHomepageCollectionType;
import app.graphql.types.CFNationalHomepageType;
import app.graphql.types.IntType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Selection tree reading termsAndConditionsVersion from national homepage entries.
 */
public final class NationalHomepageQuery {
    public static final NationalHomepageQuery INSTANCE = new NationalHomepageQuery();
    private static final List termsFields;
    private static final List itemFields;
    private static final List rootSelections;
    public static final int version;

    static {
        termsFields = CollectionsKt.listOf(new CompiledField.Builder("termsAndConditionsVersion",
                IntType.Companion.getType()).build());
        itemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("items",
                new CompiledNotNullType(new CompiledListType(CFNationalHomepageType.Companion.getType()))))
                .selections(termsFields).build()});
        // The country variable is wrapped in a one-element list because country_contains_all takes
        // a list. No limit is set, so items may hold several entries or none, and
        // termsAndConditionsVersion may be null.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cfNationalHomepageCollection",
                CFNationalHomepageCollectionType.Companion.getType()))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("where",
                        MapsKt.mapOf(TuplesKt.to("country_contains_all",
                                CollectionsKt.listOf(new CompiledVariable("country")))))).build()))
                .selections(itemFields).build()});
        version = 8;
    }

    private NationalHomepageQuery() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
