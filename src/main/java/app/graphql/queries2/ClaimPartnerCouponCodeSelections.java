package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.ClaimPartnerCouponCodeResultType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.ClaimPartnerCouponCodeFailureReason;

/* Compiled GraphQL selections for the claimPartnerCouponCode field. */
public final class ClaimPartnerCouponCodeSelections {
    public static final int $stable;
    public static final ClaimPartnerCouponCodeSelections INSTANCE = new ClaimPartnerCouponCodeSelections();
    private static final List<CompiledField> couponSelections;
    private static final List<CompiledField> failureSelections;
    private static final List<CompiledSelection> resultSelections;
    private static final List<CompiledField> claimPartnerCouponCodeSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledSelection> listOf3;
        List<CompiledField> listOf4;
        // Fields requested when the result is a ClaimPartnerCouponCodeSuccess: only the non-null
        // coupon.
        listOf = CollectionsKt.listOf(new CompiledField.Builder("coupon", new CompiledNotNullType(StringType.companion.getDefinition())).build());
        couponSelections = listOf;
        // Fields for ClaimPartnerCouponCodeFailure: a non-null reason enum and a non-null message.
        listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("reason", new CompiledNotNullType(ClaimPartnerCouponCodeFailureReason.companion.getType())).build(), new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build()});
        failureSelections = listOf2;
        // __typename is requested beside the two fragments so the response says which type came
        // back. coupon applies only on success, and reason and message only on failure. Each
        // fragment matches just its own type name.
        listOf3 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledFragment.Builder("ClaimPartnerCouponCodeSuccess", CollectionsKt.listOf("ClaimPartnerCouponCodeSuccess")).selections(listOf).build(), new CompiledFragment.Builder("ClaimPartnerCouponCodeFailure", CollectionsKt.listOf("ClaimPartnerCouponCodeFailure")).selections(listOf2).build()});
        resultSelections = listOf3;
        // Non-null result bound to the input variable, selecting the fragment list above.
        listOf4 = CollectionsKt.listOf(new CompiledField.Builder("claimPartnerCouponCode", new CompiledNotNullType(ClaimPartnerCouponCodeResultType.companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf3).build());
        claimPartnerCouponCodeSelections = listOf4;
        $stable = 8;
    }

    private ClaimPartnerCouponCodeSelections() {
    }

    public final List<CompiledField> getClaimPartnerCouponCodeSelections() {
        return claimPartnerCouponCodeSelections;
    }
}
