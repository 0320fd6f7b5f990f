/*
 * Requests a retailer's slug, long and short descriptions, a hero image set and a logo set. The
 * hero image set is read as __typename plus a HeroImageSet fragment whose body is AssetUrlFields.
 * The logo set carries two AssetType children, coloured and transparent, each read as __typename
 * plus an Asset fragment whose body is LinkFields. LocationFields nests this whole list under its
 * retailer field.
 */
package app.graphql.fragments;

import app.graphql.schema.AssetType;
import app.graphql.schema.HeroImageSetType;
import app.graphql.schema.RetailerLogoSetType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection set for a retailer's details: slug, descriptions, hero images and logos. Its
 * static init touches AssetUrlFields and LinkFields, which Java initializes first on that access.
 */
public final class RetailerFields {

    private static final List heroImageSetFragments;
    /**
     * colouredFragments and transparentFragments hold the same selection as separate lists, one
     * per logo variant.
     */
    private static final List colouredFragments;
    private static final List transparentFragments;
    private static final List retailerLogoFields;
    private static final List fields;

    public static final RetailerFields instance;

    public static final int version = 8;

    private RetailerFields() {
    }

    public final List<CompiledSelection> getFields() {
        return fields;
    }

    static {
        // The HeroImageSet fragment body is the shared AssetUrlFields list itself, so the
        // renditions and urls here match the ones selected directly under a location.
        heroImageSetFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("HeroImageSet", CollectionsKt.listOf("HeroImageSet"))).selections(AssetUrlFields.instance.getFields()).build()});
        colouredFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("Asset", CollectionsKt.listOf("Asset"))).selections(LinkFields.instance.getFields()).build()});
        transparentFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("Asset", CollectionsKt.listOf("Asset"))).selections(LinkFields.instance.getFields()).build()});
        // Both logo variants are nullable AssetType objects; on each one the response gives
        // __typename and, when that matches Asset, its description, title and url.
        retailerLogoFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("coloured", AssetType.Companion.getType())).selections(colouredFragments).build(), (new CompiledField.Builder("transparent", AssetType.Companion.getType())).selections(transparentFragments).build()});
        // The slug and both descriptions are plain nullable strings; only the two image fields
        // carry nested selections.
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("slug", StringType.Companion.getType())).build(), (new CompiledField.Builder("longDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("shortDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("heroImageSet", HeroImageSetType.Companion.getType())).selections(heroImageSetFragments).build(), (new CompiledField.Builder("retailerLogoSet", RetailerLogoSetType.Companion.getType())).selections(retailerLogoFields).build()});
        // instance is assigned last. A class that reads RetailerFields.instance during an
        // initialization cycle with this one would see null, so these fragment classes must not
        // refer to each other in a loop.
        instance = new RetailerFields();
    }
}
