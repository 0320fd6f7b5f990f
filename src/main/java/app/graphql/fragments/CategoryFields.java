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
 * Selection set for a category: its sys id, title, the parent category and the analytics
 * correlation id.
 */
public final class CategoryFields {

    private static final List sysFields;
    private static final List idFields;
    private static final List parentSysFields;
    private static final List analyticsFields;
    private static final List fields;

    public static final CategoryFields instance;

    public static final int version = 8;

    private CategoryFields() {
    }

    public final List getFields() {
        return fields;
    }

    static {
        sysFields = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdType.companion.getType()))).build());
        // Same content as sysFields but kept as its own list. Here it is nested under
        // parentCategory.sys, so edits to one do not reach the other.
        idFields = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdType.companion.getType()))).build());
        // The parent selects only sys.id, not title or its own parent. The response therefore
        // holds at most one level of ancestry.
        parentSysFields = CollectionsKt.listOf((new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType()))).selections(idFields).build());
        analyticsFields = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.companion.getType())).build());
        // All four fields must stay together; a category parsed from this list expects sys, title,
        // parentCategory and analyticsMetadata keys.
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType()))).selections(sysFields).build(), (new CompiledField.Builder("title", StringType.companion.getType())).build(), (new CompiledField.Builder("parentCategory", RetailCategoryType.companion.getType())).selections(parentSysFields).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.companion.getType())).selections(analyticsFields).build()});
        instance = new CategoryFields();
    }
}
