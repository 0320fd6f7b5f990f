/*
 * Describes everything read for a store location: twenty top-level fields covering identity, the
 * showAt and hideAt strings, contact and address details, descriptions, the owning retailer, a
 * hero image set, calls to action and analytics metadata. The sys, retailer and heroImageSet
 * children are each selected as a non-null __typename plus one fragment with a type condition.
 * Those fragments take their bodies from SysUnionFields, RetailerFields and AssetUrlFields, so the
 * first access to this class initializes those classes first. Everything is assembled once in the
 * static block and shared through getFields.
 */
package app.graphql.fragments;

import app.graphql.schema.CallToActionType;
import app.graphql.schema.ContentAnalyticsMetadataType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.HeroImageSetType;
import app.graphql.schema.RetailerType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LocationFields {

    /**
     * Each fragment list pairs __typename with one type-conditioned fragment; the typename in the
     * response shows whether that fragment's fields apply to a given object.
     */
    private static final List sysFragments;
    private static final List retailerFragments;
    private static final List heroImageFragments;
    private static final List categoryFields;
    private static final List analyticsFields;
    /**
     * fields lists twenty selections; the callsToAction entry is a nullable list of non-null
     * CallToAction objects, so a response may give null for the whole list but not for a single
     * item.
     */
    private static final List fields;

    public static final LocationFields instance;

    public static final int version = 8;

    private LocationFields() {
    }

    /**
     * Returns the list built in the static block, the same object on every call, so a caller that
     * altered it would change the selection for every query using this fragment.
     */
    public final List<CompiledSelection> getFields() {
        return fields;
    }

    static {
        // The Sys fragment names both AssetSys and EntrySys as possible types and takes its body
        // from SysUnionFields.
        sysFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("Sys", CollectionsKt.listOf(new String[]{"AssetSys", "EntrySys"}))).selections(SysUnionFields.instance.getFields()).build()});
        // The retailer under a location reuses RetailerFields in full, under the "Retailer" type
        // condition. Changing RetailerFields changes this query too.
        retailerFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("Retailer", CollectionsKt.listOf("Retailer"))).selections(RetailerFields.instance.getFields()).build()});
        // Same selection as RetailerFields' hero image set, but built here as its own list.
        heroImageFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("HeroImageSet", CollectionsKt.listOf("HeroImageSet"))).selections(AssetUrlFields.instance.getFields()).build()});
        // Despite its name, this list is the body of callsToAction near the end of fields: each
        // call to action yields a category string and an address string.
        categoryFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("category", StringType.Companion.getType())).build(), (new CompiledField.Builder("address", StringType.Companion.getType())).build()});
        // Same single correlationId selection as the other fragment classes, built as a separate
        // list here.
        analyticsFields = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.Companion.getType())).build());
        // "telephoneNumber" is selected twice: once as is and once aliased as "phoneNumber"
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.Companion.getType()))).selections(sysFragments).build(), (new CompiledField.Builder("slug", StringType.Companion.getType())).build(), (new CompiledField.Builder("title", StringType.Companion.getType())).build(), (new CompiledField.Builder("status", StringType.Companion.getType())).build(), (new CompiledField.Builder("showAt", StringType.Companion.getType())).build(), (new CompiledField.Builder("hideAt", StringType.Companion.getType())).build(), (new CompiledField.Builder("websiteAddress", StringType.Companion.getType())).build(), (new CompiledField.Builder("telephoneNumber", StringType.Companion.getType())).build(), (new CompiledField.Builder("physicalAddress", StringType.Companion.getType())).build(), (new CompiledField.Builder("mapIdentifier", StringType.Companion.getType())).build(), (new CompiledField.Builder("longDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("shortDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("retailer", RetailerType.Companion.getType())).selections(retailerFragments).build(), (new CompiledField.Builder("heroImageSet", HeroImageSetType.Companion.getType())).selections(heroImageFragments).build(), (new CompiledField.Builder("level", StringType.Companion.getType())).build(), (new CompiledField.Builder("priceDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("landmarkDescription", StringType.Companion.getType())).build(), (new CompiledField.Builder("telephoneNumber", StringType.Companion.getType())).alias("phoneNumber").build(), (new CompiledField.Builder("callsToAction", new CompiledListType(new CompiledNotNullType(CallToActionType.Companion.getType())))).selections(categoryFields).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())).selections(analyticsFields).build()});
        instance = new LocationFields();
    }
}
