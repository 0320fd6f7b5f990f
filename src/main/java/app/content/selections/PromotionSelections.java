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

import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.n_2;
import com.apollographql.apollo3.api.o_2;
import com.apollographql.apollo3.api.s_2;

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
    private static final List<m_2> centreSysSlugSelections;

    private static final List<m_2> correlationIdSelections;

    public static final PromotionSelections INSTANCE;

    private static final List<s_2> instantDrawSelections;

    private static final List<s_2> instantEarnSelections;

    private static final List experienceTitleSlugSelections;

    private static final List experiencesSelections;

    private static final List heroImageSetSelections;

    private static final List<s_2> rootSelections;

    private static final List<m_2> idSelections;

    private static final List<m_2> retailCategoriesSelections;

    private static final List redeemablePromotionSelections;

    private static final List<s_2> competitionSelections;

    private static final List<s_2> couponCodeSelections;

    private static final List<m_2> sysIdSelections;

    private static final List sysIdSelections2;

    private static final List<m_2> sysTitleSelections;

    private static final List<m_2> sysIdOnlySelections;

    private static final List<m_2> storeDetailSelections;

    private static final List<m_2> storesSelections;

    private static final List<m_2> titleSlugSelections;

    private static final List topicsSelections;

    public static final int version = 8;

    static {
        // The lists are built leaf-first, because each parent embeds a child list that must
        // already exist. Initialising this class also initialises ImageVariantSelections,
        // ConciergeFormSelections, CompetitionFragment, RichTextBody and FormSuccessSelections,
        // since their selections are read below.
        INSTANCE = new PromotionSelections();
        List<m_2> listOf = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        idSelections = listOf;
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
        List<m_2> listOf7 = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        sysIdSelections = listOf7;
        List<m_2> listOf8 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf7).c(), new m_2.a_2("title", StringType.Companion.getDefinition()).c()});
        sysTitleSelections = listOf8;
        List listOf9 = CollectionsKt.listOf(new m_2.a_2(
            "items",
            o_2.b(o_2.a(CfRetailCategoryType.Companion.getDefinition()))
        ).e(listOf8).c());
        retailCategoriesSelections = listOf9;
        // This is an id-only list for the sys of a store's centre. It is kept separate from the
        // other equal id lists so each nesting can change on its own.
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
        // This is an id-only list for the store's own sys, distinct from the centre's.
        List listOf12 = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        sysIdSelections2 = listOf12;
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
        List<m_2> listOf15 = CollectionsKt.listOf(new m_2.a_2(
            "correlationId",
            StringType.Companion.getDefinition()
        ).c());
        correlationIdSelections = listOf15;
        // Each of these four lists pairs __typename with one branch for a single concrete type and
        // pulls in that type's shared selections. An instant draw uses ConciergeFormSelections, a
        // competition uses CompetitionFragment, a coupon code uses RichTextBody's rich-text
        // selections, and an instant earn uses FormSuccessSelections.
        List<s_2> listOf16 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw")).b(ConciergeFormSelections.INSTANCE.getSelections()).a()});
        instantDrawSelections = listOf16;
        List<s_2> listOf17 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFCompetition", CollectionsKt.listOf("CFCompetition")).b(CompetitionFragment.INSTANCE.getSelections()).a()});
        competitionSelections = listOf17;
        List<s_2> listOf18 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode")).b(RichTextBody.INSTANCE.getRichTextSelections()).a()});
        couponCodeSelections = listOf18;
        List<s_2> listOf19 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn")).b(FormSuccessSelections.INSTANCE.getSelections()).a()});
        instantEarnSelections = listOf19;
        // redeemablePromotion can be any of the four listed types. Each branch nests the matching
        // list above, which repeats __typename and the same type condition. A value of a type not
        // listed here yields only __typename, so readers of this field must handle that case.
        List<s_2> listOf20 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw")).b(listOf16).a(), new n_2.a_2("CFCompetition", CollectionsKt.listOf("CFCompetition")).b(listOf17).a(), new n_2.a_2("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode")).b(listOf18).a(), new n_2.a_2("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn")).b(listOf19).a()});
        redeemablePromotionSelections = listOf20;
        // showAt and hideAt are requested in addition to startAt and endAt. The collection limits
        // match the spotlight tree: up to 100 topics, 15 experiences, 200 retail categories and
        // 100 stores. flags and highlightAttribute are requested with no nested fields.
        List listOf21 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf).c(), new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("shortDescription", StringType.Companion.getDefinition()).c(), new m_2.a_2(
            "startAt",
            CFDateTimeType.Companion.getType()
        ).c(), new m_2.a_2("endAt", CFDateTimeType.Companion.getType()).c(), new m_2.a_2("showAt", CFDateTimeType.Companion.getType()).c(), new m_2.a_2("hideAt", CFDateTimeType.Companion.getType()).c(), new m_2.a_2("bodyCopy", StringType.Companion.getDefinition()).c(), new m_2.a_2("termsAndConditions", StringType.Companion.getDefinition()).c(), new m_2.a_2("heroImageSet", CFHeroImageSetType.Companion.getType()).e(listOf2).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c(), new m_2.a_2("sponsored", BooleanType.Companion.getType()).c(), new m_2.a_2("topicsCollection", CfOfferTopicsCollectionType.Companion.getDefinition()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(100)).a())).e(listOf4).c(), new m_2.a_2("experiencesCollection", CfOfferExperiencesCollectionType.Companion.getDefinition()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(15)).a())).e(listOf6).c(), new m_2.a_2("retailCategoriesCollection", CfOfferRetailCategoriesCollectionType.Companion.getDefinition()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(200)).a())).e(listOf9).c(), new m_2.a_2("storesCollection", CfOfferStoresCollectionType.Companion.getDefinition()).b(CollectionsKt.listOf(new l_2.a_2("limit", Integer.valueOf(100)).a())).e(listOf14).c(), new m_2.a_2("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).e(listOf15).c(), new m_2.a_2("faq", StringType.Companion.getDefinition()).c(), new m_2.a_2("flags", ItemEntryFlag.Companion.getType()).c(), new m_2.a_2("highlightAttribute", HighlightAttributes.Companion.getType()).c(), new m_2.a_2("popupLocation", StringType.Companion.getDefinition()).c(), new m_2.a_2("redeemablePromotion", CfOfferRedeemablePromotionType.Companion.getDefinition()).e(listOf20).c()});
        rootSelections = listOf21;
    }

    private PromotionSelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<s_2> getSelections() {
        return rootSelections;
    }
}
