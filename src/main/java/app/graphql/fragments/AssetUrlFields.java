/*
 * Builds, once at class initialization, a selection for an asset's master, standard and square
 * renditions, each an AssetType object from which only the string url is requested. getFields
 * hands every caller the same list object, and RetailerFields and LocationFields both nest it
 * under a HeroImageSet fragment.
 */
package app.graphql.fragments;

import com.apollographql.apollo3.api.CompiledSelection;
import app.graphql.schema.AssetType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AssetUrlFields {

    private static final List masterFields;
    private static final List standardFields;
    private static final List squareFields;
    private static final List fields;

    public static final AssetUrlFields instance;

    public static final int version = 8;

    private AssetUrlFields() {
    }

    public final List<CompiledSelection> getFields() {
        return fields;
    }

    static {
        // The three url lists have identical content but are separate objects, and each must be
        // assigned before the outer list below reads it.
        masterFields = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getType())).build());
        standardFields = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getType())).build());
        squareFields = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getType())).build());
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("master", AssetType.Companion.getType())).selections(masterFields).build(), (new CompiledField.Builder("standard", AssetType.Companion.getType())).selections(standardFields).build(), (new CompiledField.Builder("square", AssetType.Companion.getType())).selections(squareFields).build()});
        instance = new AssetUrlFields();
    }
}
