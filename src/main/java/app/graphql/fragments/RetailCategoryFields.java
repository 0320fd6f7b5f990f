package app.graphql.fragments;

import app.graphql.schema.ContentAnalyticsMetadataType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.IdType;
import app.graphql.schema.RetailCategoryType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection set for an entry's retail categories: its own sys id, the sys id of each linked
 * category and the analytics correlation id.
 */
public final class RetailCategoryFields {

    private static final List idFields;
    private static final List nestedIdFields;
    private static final List sysFields;
    private static final List analyticsFields;
    private static final List fields;

    public static final RetailCategoryFields instance;

    public static final int version = 8;

    private RetailCategoryFields() {
    }

    public final List getFields() {
        return fields;
    }

    static {
        // idFields and nestedIdFields are identical but separate. The first sits under the entry's
        // own sys, the second under each element of retailCategories.
        idFields = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdType.companion.getType()))).build());
        nestedIdFields = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdType.companion.getType()))).build());
        // Each linked category returns only sys.id, not a title or further nesting.
        sysFields = CollectionsKt.listOf((new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType()))).selections(nestedIdFields).build());
        analyticsFields = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.companion.getType())).build());
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType()))).selections(idFields).build(), (new CompiledField.Builder("retailCategories", new CompiledListType(new CompiledNotNullType(RetailCategoryType.companion.getType())))).selections(sysFields).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.companion.getType())).selections(analyticsFields).build()});
        instance = new RetailCategoryFields();
    }
}
