package app.content.selections;

import app.graphql.types.BooleanType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CFDateTimeType;
import app.graphql.types.CFExperienceType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFStoreType;
import app.graphql.types.CFSysType;
import app.graphql.types.CFTopicType;
import app.graphql.types.CfOfferExperiencesCollectionType;
import app.graphql.types.CfOfferRedeemablePromotionType;
import app.graphql.types.CfOfferRetailCategoriesCollectionType;
import app.graphql.types.CfOfferStoresCollectionType;
import app.graphql.types.CfOfferTopicsCollectionType;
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
import v2.type.ItemEntryFlag;

/**
 * Selection tree for a promotion entry. It has the same related-collection shape as the spotlight
 * tree and adds startAt, endAt, showAt, hideAt, terms, faq, flags, popupLocation and the
 * redeemable promotion.
 */
public final class PromotionSelections {
    private static final List<CompiledField> centreSysSlugSelections;

    private static final List<CompiledField> correlationIdSelections;

    public static final PromotionSelections INSTANCE;

    private static final List<CompiledSelection> instantDrawSelections;

    private static final List<CompiledSelection> instantEarnSelections;

    private static final List experienceTitleSlugSelections;

    private static final List experiencesSelections;

    private static final List heroImageSetSelections;

    private static final List<CompiledSelection> rootSelections;

    private static final List<CompiledField> idSelections;

    private static final List<CompiledField> retailCategoriesSelections;

    private static final List redeemablePromotionSelections;

    private static final List<CompiledSelection> competitionSelections;

    private static final List<CompiledSelection> couponCodeSelections;

    private static final List<CompiledField> sysIdSelections;

    private static final List sysIdSelections2;

    private static final List<CompiledField> sysTitleSelections;

    private static final List<CompiledField> sysIdOnlySelections;

    private static final List<CompiledField> storeDetailSelections;

    private static final List<CompiledField> storesSelections;

    private static final List<CompiledField> titleSlugSelections;

    private static final List topicsSelections;

    public static final int version = 8;

    static {
        // The lists are built leaf-first, because each parent embeds a child list that must
        // already exist. Initialising this class also initialises ImageVariantSelections,
        // ConciergeFormSelections, CompetitionFragment, RichTextBody and FormSuccessSelections,
        // since their selections are read below.
        INSTANCE = new PromotionSelections();
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        idSelections = listOf;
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
        List<CompiledField> listOf7 = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        sysIdSelections = listOf7;
        List<CompiledField> listOf8 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf7).build(), new CompiledField.Builder("title", StringType.Companion.getDefinition()).build()});
        sysTitleSelections = listOf8;
        List listOf9 = CollectionsKt.listOf(new CompiledField.Builder(
            "items",
            new CompiledNotNullType(new CompiledListType(CfRetailCategoryType.Companion.getDefinition()))
        ).selections(listOf8).build());
        retailCategoriesSelections = listOf9;
        // This is an id-only list for the sys of a store's centre. It is kept separate from the
        // other equal id lists so each nesting can change on its own.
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
        // This is an id-only list for the store's own sys, distinct from the centre's.
        List listOf12 = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        sysIdSelections2 = listOf12;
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
        List<CompiledField> listOf15 = CollectionsKt.listOf(new CompiledField.Builder(
            "correlationId",
            StringType.Companion.getDefinition()
        ).build());
        correlationIdSelections = listOf15;
        // Each of these four lists pairs __typename with one branch for a single concrete type and
        // pulls in that type's shared selections. An instant draw uses ConciergeFormSelections, a
        // competition uses CompetitionFragment, a coupon code uses RichTextBody's rich-text
        // selections, and an instant earn uses FormSuccessSelections.
        List<CompiledSelection> listOf16 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw")).selections(ConciergeFormSelections.INSTANCE.getSelections()).build()});
        instantDrawSelections = listOf16;
        List<CompiledSelection> listOf17 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFCompetition", CollectionsKt.listOf("CFCompetition")).selections(CompetitionFragment.INSTANCE.getSelections()).build()});
        competitionSelections = listOf17;
        List<CompiledSelection> listOf18 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode")).selections(RichTextBody.INSTANCE.getRichTextSelections()).build()});
        couponCodeSelections = listOf18;
        List<CompiledSelection> listOf19 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn")).selections(FormSuccessSelections.INSTANCE.getSelections()).build()});
        instantEarnSelections = listOf19;
        // redeemablePromotion can be any of the four listed types. Each branch nests the matching
        // list above, which repeats __typename and the same type condition. A value of a type not
        // listed here yields only __typename, so readers of this field must handle that case.
        List<CompiledSelection> listOf20 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw")).selections(listOf16).build(), new CompiledFragment.Builder("CFCompetition", CollectionsKt.listOf("CFCompetition")).selections(listOf17).build(), new CompiledFragment.Builder("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode")).selections(listOf18).build(), new CompiledFragment.Builder("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn")).selections(listOf19).build()});
        redeemablePromotionSelections = listOf20;
        // showAt and hideAt are requested in addition to startAt and endAt. The collection limits
        // match the spotlight tree: up to 100 topics, 15 experiences, 200 retail categories and
        // 100 stores. flags and highlightAttribute are requested with no nested fields.
        List listOf21 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf).build(), new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("shortDescription", StringType.Companion.getDefinition()).build(), new CompiledField.Builder(
            "startAt",
            CFDateTimeType.Companion.getType()
        ).build(), new CompiledField.Builder("endAt", CFDateTimeType.Companion.getType()).build(), new CompiledField.Builder("showAt", CFDateTimeType.Companion.getType()).build(), new CompiledField.Builder("hideAt", CFDateTimeType.Companion.getType()).build(), new CompiledField.Builder("bodyCopy", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("termsAndConditions", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType()).selections(listOf2).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("sponsored", BooleanType.Companion.getType()).build(), new CompiledField.Builder("topicsCollection", CfOfferTopicsCollectionType.Companion.getDefinition()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(100)).build())).selections(listOf4).build(), new CompiledField.Builder("experiencesCollection", CfOfferExperiencesCollectionType.Companion.getDefinition()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(15)).build())).selections(listOf6).build(), new CompiledField.Builder("retailCategoriesCollection", CfOfferRetailCategoriesCollectionType.Companion.getDefinition()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(200)).build())).selections(listOf9).build(), new CompiledField.Builder("storesCollection", CfOfferStoresCollectionType.Companion.getDefinition()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", Integer.valueOf(100)).build())).selections(listOf14).build(), new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).selections(listOf15).build(), new CompiledField.Builder("faq", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("flags", ItemEntryFlag.Companion.getType()).build(), new CompiledField.Builder("highlightAttribute", HighlightAttributes.Companion.getType()).build(), new CompiledField.Builder("popupLocation", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("redeemablePromotion", CfOfferRedeemablePromotionType.Companion.getDefinition()).selections(listOf20).build()});
        rootSelections = listOf21;
    }

    private PromotionSelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<CompiledSelection> getSelections() {
        return rootSelections;
    }
}
