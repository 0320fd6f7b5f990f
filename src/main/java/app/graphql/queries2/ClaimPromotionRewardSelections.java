package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.ClaimPromotionRewardResultType;
import app.graphql.types.ClaimPromotionRewardOutputType;
import app.graphql.types.ClaimPromotionRewardResultContentType2;
import app.graphql.types.IntType;
import app.graphql.types.PromotionRewardCouponType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.ClaimPromotionRewardResultContentType;

/* Compiled GraphQL selections for the claimPromotionReward field. */
public final class ClaimPromotionRewardSelections {
    public static final int $stable;
    public static final ClaimPromotionRewardSelections INSTANCE = new ClaimPromotionRewardSelections();
    private static final List<CompiledField> valueSelections;
    private static final List<CompiledField> contentSelections;
    private static final List<CompiledField> couponAndContentSelections;
    private static final List<CompiledField> resultSelections;
    private static final List<CompiledField> claimPromotionRewardSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledField> listOf3;
        List<CompiledField> listOf4;
        List<CompiledField> listOf5;
        // The coupon's only field, the non-null value.
        listOf = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(StringType.companion.getDefinition())).build());
        valueSelections = listOf;
        // Content fields: type is a non-null enum, while the three text fields are nullable.
        listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("type", new CompiledNotNullType(ClaimPromotionRewardResultContentType.companion.getType())).build(), new CompiledField.Builder("headline", StringType.companion.getDefinition()).build(), new CompiledField.Builder("instruction", StringType.companion.getDefinition()).build(), new CompiledField.Builder("moment", StringType.companion.getDefinition()).build()});
        contentSelections = listOf2;
        // coupon is nullable, so a result may come without one, but content is non-null. Both
        // reuse the lists above, which must be built first.
        listOf3 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("coupon", PromotionRewardCouponType.companion.getType()).selections(listOf).build(), new CompiledField.Builder("content", new CompiledNotNullType(ClaimPromotionRewardResultContentType2.companion.getType())).selections(listOf2).build()});
        couponAndContentSelections = listOf3;
        // code and message are non-null even when result is null. result nests the list above.
        listOf4 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("code", new CompiledNotNullType(IntType.companion.getType())).build(), new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("result", ClaimPromotionRewardResultType.companion.getType()).selections(listOf3).build()});
        resultSelections = listOf4;
        // This top-level field is not wrapped in notNull, so claimPromotionReward itself may be
        // null. Its input comes from the variable input.
        listOf5 = CollectionsKt.listOf(new CompiledField.Builder("claimPromotionReward", ClaimPromotionRewardOutputType.companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf4).build());
        claimPromotionRewardSelections = listOf5;
        $stable = 8;
    }

    private ClaimPromotionRewardSelections() {
    }

    public final List<CompiledField> getClaimPromotionRewardSelections() {
        return claimPromotionRewardSelections;
    }
}
