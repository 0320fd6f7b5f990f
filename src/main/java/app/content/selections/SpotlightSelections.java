package app.content.selections;

import app.graphql.types.CFCentreType;
import app.graphql.types.CFExperienceType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFNewsExperiencesCollectionType;
import app.graphql.types.CFNewsRetailCategoriesCollectionType;
import app.graphql.types.CFNewsStoresCollectionType;
import app.graphql.types.CFNewsTopicsCollectionType;
import app.graphql.types.CFStoreType;
import app.graphql.types.CFSysType;
import app.graphql.types.CFTopicType;
import app.graphql.types.BooleanType;
import app.graphql.types.CfRetailCategoryType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.HighlightAttributes;

/**
 * Selection tree for a spotlight entry. It lists the fields requested for the entry and for each
 * nested object, and it is held in static lists built once when the class is initialised.
 */
public final class SpotlightSelections {
    private static final List centreSysSlugSelections;

    private static final List correlationIdSelections;

    private static final List experienceTitleSlugSelections;

    private static final List experiencesSelections;

    private static final List heroImageSetSelections;

    public static final SpotlightSelections INSTANCE;

    private static final List<CompiledSelection> rootSelections;

    private static final List<CompiledField> idSelections;

    private static final List<CompiledField> retailCategoriesSelections;

    private static final List<CompiledField> sysIdSelections;

    private static final List sysIdSelections2;

    private static final List<CompiledField> sysIdOnlySelections;

    private static final List<CompiledField> storeDetailSelections;

    private static final List<CompiledField> storesSelections;

    private static final List<CompiledField> titleSlugSelections;

    private static final List<CompiledField> topicEntrySelections;

    private static final List<CompiledField> topicsSelections;

    public static final int version = 8;

    static {
        // The lists are built leaf-first. Each parent list embeds a child list held in a local, so
        // the child must exist before any parent that uses it. Initialising this class also
        // initialises ImageVariantSelections, because its selections are read below.
        INSTANCE = new SpotlightSelections();
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        idSelections = listOf;
        // __typename is requested beside the CFHeroImageSet branch so that the concrete type of
        // heroImageSet can be matched against that branch's type name. An object of any other type
        // yields only __typename.
        List listOf2 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet")).selections(ImageVariantSelections.INSTANCE.getSelections()).build()});
        heroImageSetSelections = listOf2;
        List<CompiledField> listOf3 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build()});
        titleSlugSelections = listOf3;
        List listOf4 = CollectionsKt.listOf(new CompiledField.Builder(
            "items",
            new CompiledNotNullType(new CompiledListType(CFTopicType.Companion.getType()))
        ).selections(listOf3).build());
        topicsSelections = listOf4;
        List<CompiledField> listOf5 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build()});
        experienceTitleSlugSelections = listOf5;
        List listOf6 = CollectionsKt.listOf(new CompiledField.Builder(
            "items",
            new CompiledNotNullType(new CompiledListType(CFExperienceType.Companion.getType()))
        ).selections(listOf5).build());
        experiencesSelections = listOf6;
        // This holds the same single id field as idSelections but is a separate list. The sys
        // selection under retail categories can therefore change without touching the entry's own
        // sys.
        List<CompiledField> listOf7 = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        sysIdSelections = listOf7;
        List<CompiledField> listOf8 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf7).build(), new CompiledField.Builder("title", StringType.Companion.getDefinition()).build()});
        topicEntrySelections = listOf8;
        List listOf9 = CollectionsKt.listOf(new CompiledField.Builder(
            "items",
            new CompiledNotNullType(new CompiledListType(CfRetailCategoryType.Companion.getDefinition()))
        ).selections(listOf8).build());
        retailCategoriesSelections = listOf9;
        List<CompiledField> listOf10 = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        sysIdOnlySelections = listOf10;
        List<CompiledField> listOf11 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf10).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build()});
        centreSysSlugSelections = listOf11;
        // This is another id-only list, used for the store's own sys. listOf10 serves only the sys
        // of the store's centre.
        List listOf12 = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        sysIdSelections2 = listOf12;
        // Each store carries its centre (sys id and slug), its own sys id, and its display text
        // fields.
        List<CompiledField> listOf13 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "centre",
            CFCentreType.Companion.getType()
        ).selections(listOf11).build(), new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType())).selections(listOf12).build(), new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(), new CompiledField.Builder(
            "level",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("physicalAddress", StringType.Companion.getDefinition()).build(), new CompiledField.Builder(
            "landmarkDescription",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("priceDescription", StringType.Companion.getDefinition()).build()});
        storeDetailSelections = listOf13;
        List listOf14 = CollectionsKt.listOf(new CompiledField.Builder(
            "items",
            new CompiledNotNullType(new CompiledListType(CFStoreType.Companion.getType()))
        ).selections(listOf13).build());
        storesSelections = listOf14;
        List listOf15 = CollectionsKt.listOf(new CompiledField.Builder(
            "correlationId",
            StringType.Companion.getDefinition()
        ).build());
        correlationIdSelections = listOf15;
        // Each related collection is sent with a limit argument: up to 100 topics, 15 experiences,
        // 200 retail categories and 100 stores per entry. Changing a number changes the query
        // itself. highlightAttribute is requested with no nested fields.
        List listOf16 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf).build(), new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("shortDescription", StringType.Companion.getDefinition()).build(), new CompiledField.Builder(
            "slug",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("sponsored", BooleanType.Companion.getType()).build(), new CompiledField.Builder(
            "bodyCopy",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder(
            "heroImageSet",
            CFHeroImageSetType.Companion.getType()
        ).selections(listOf2).build(), new CompiledField.Builder("topicsCollection", CFNewsTopicsCollectionType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(100)).build())).selections(listOf4).build(), new CompiledField.Builder("experiencesCollection", CFNewsExperiencesCollectionType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(15)).build())).selections(listOf6).build(), new CompiledField.Builder("retailCategoriesCollection", CFNewsRetailCategoriesCollectionType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(200)).build())).selections(listOf9).build(), new CompiledField.Builder("storesCollection", CFNewsStoresCollectionType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(100)).build())).selections(listOf14).build(), new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).selections(listOf15).build(), new CompiledField.Builder("highlightAttribute", HighlightAttributes.Companion.getType()).build()});
        rootSelections = listOf16;
    }

    private SpotlightSelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<CompiledSelection> getSelections() {
        return rootSelections;
    }
}
