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

import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.n_2;
import com.apollographql.apollo3.api.o_2;
import com.apollographql.apollo3.api.s_2;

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

    private static final List<s_2> rootSelections;

    private static final List<m_2> idSelections;

    private static final List<m_2> retailCategoriesSelections;

    private static final List<m_2> sysIdSelections;

    private static final List sysIdSelections2;

    private static final List<m_2> sysIdOnlySelections;

    private static final List<m_2> storeDetailSelections;

    private static final List<m_2> storesSelections;

    private static final List<m_2> titleSlugSelections;

    private static final List<m_2> topicEntrySelections;

    private static final List<m_2> topicsSelections;

    public static final int version = 8;

    static {
        // The lists are built leaf-first. Each parent list embeds a child list held in a local, so
        // the child must exist before any parent that uses it. Initialising this class also
        // initialises ImageVariantSelections, because its selections are read below.
        INSTANCE = new SpotlightSelections();
        List<m_2> listOf = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        idSelections = listOf;
        // __typename is requested beside the CFHeroImageSet branch so that the concrete type of
        // heroImageSet can be matched against that branch's type name. An object of any other type
        // yields only __typename.
        List listOf2 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet")).b(ImageVariantSelections.INSTANCE.getSelections()).a()});
        heroImageSetSelections = listOf2;
        List<m_2> listOf3 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c()});
        titleSlugSelections = listOf3;
        List listOf4 = CollectionsKt.listOf(new m_2.a_2(
            "items",
            o_2.b(o_2.a(CFTopicType.Companion.getType()))
        ).e(listOf3).c());
        topicsSelections = listOf4;
        List<m_2> listOf5 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c()});
        experienceTitleSlugSelections = listOf5;
        List listOf6 = CollectionsKt.listOf(new m_2.a_2(
            "items",
            o_2.b(o_2.a(CFExperienceType.Companion.getType()))
        ).e(listOf5).c());
        experiencesSelections = listOf6;
        // This holds the same single id field as idSelections but is a separate list. The sys
        // selection under retail categories can therefore change without touching the entry's own
        // sys.
        List<m_2> listOf7 = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        sysIdSelections = listOf7;
        List<m_2> listOf8 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf7).c(), new m_2.a_2("title", StringType.Companion.getDefinition()).c()});
        topicEntrySelections = listOf8;
        List listOf9 = CollectionsKt.listOf(new m_2.a_2(
            "items",
            o_2.b(o_2.a(CfRetailCategoryType.Companion.getDefinition()))
        ).e(listOf8).c());
        retailCategoriesSelections = listOf9;
        List<m_2> listOf10 = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        sysIdOnlySelections = listOf10;
        List<m_2> listOf11 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf10).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c()});
        centreSysSlugSelections = listOf11;
        // This is another id-only list, used for the store's own sys. listOf10 serves only the sys
        // of the store's centre.
        List listOf12 = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        sysIdSelections2 = listOf12;
        // Each store carries its centre (sys id and slug), its own sys id, and its display text
        // fields.
        List<m_2> listOf13 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "centre",
            CFCentreType.Companion.getType()
        ).e(listOf11).c(), new m_2.a_2("sys", o_2.b(CFSysType.Companion.getType())).e(listOf12).c(), new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c(), new m_2.a_2(
            "level",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("physicalAddress", StringType.Companion.getDefinition()).c(), new m_2.a_2(
            "landmarkDescription",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("priceDescription", StringType.Companion.getDefinition()).c()});
        storeDetailSelections = listOf13;
        List listOf14 = CollectionsKt.listOf(new m_2.a_2(
            "items",
            o_2.b(o_2.a(CFStoreType.Companion.getType()))
        ).e(listOf13).c());
        storesSelections = listOf14;
        List listOf15 = CollectionsKt.listOf(new m_2.a_2(
            "correlationId",
            StringType.Companion.getDefinition()
        ).c());
        correlationIdSelections = listOf15;
        // Each related collection is sent with a limit argument: up to 100 topics, 15 experiences,
        // 200 retail categories and 100 stores per entry. Changing a number changes the query
        // itself. highlightAttribute is requested with no nested fields.
        List listOf16 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf).c(), new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("shortDescription", StringType.Companion.getDefinition()).c(), new m_2.a_2(
            "slug",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("sponsored", BooleanType.Companion.getType()).c(), new m_2.a_2(
            "bodyCopy",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2(
            "heroImageSet",
            CFHeroImageSetType.Companion.getType()
        ).e(listOf2).c(), new m_2.a_2("topicsCollection", CFNewsTopicsCollectionType.Companion.getType()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(100)).a())).e(listOf4).c(), new m_2.a_2("experiencesCollection", CFNewsExperiencesCollectionType.Companion.getType()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(15)).a())).e(listOf6).c(), new m_2.a_2("retailCategoriesCollection", CFNewsRetailCategoriesCollectionType.Companion.getType()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(200)).a())).e(listOf9).c(), new m_2.a_2("storesCollection", CFNewsStoresCollectionType.Companion.getType()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(100)).a())).e(listOf14).c(), new m_2.a_2("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).e(listOf15).c(), new m_2.a_2("highlightAttribute", HighlightAttributes.Companion.getType()).c()});
        rootSelections = listOf16;
    }

    private SpotlightSelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<s_2> getSelections() {
        return rootSelections;
    }
}
