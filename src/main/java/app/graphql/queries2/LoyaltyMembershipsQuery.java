package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.CFJSONType;
import app.graphql.types.CFLoyaltyProgramType;
import app.graphql.types.CustomerType;
import app.graphql.types.IntType;
import app.graphql.types.LoyaltyProgramMembershipType;
import app.graphql.types.CFSysType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection tree for the memberships of currentUser. It takes no variables.
 */
public final class LoyaltyMembershipsQuery {
    public static final LoyaltyMembershipsQuery INSTANCE = new LoyaltyMembershipsQuery();
    private static final List idFields;
    private static final List loyaltyProgramFields;
    private static final List membershipFields;
    private static final List membershipsFields;
    private static final List rootSelections;
    public static final int version;

    static {
        // Built first because loyaltyProgramFields nests it for sys. Reading a blank final before
        // it is assigned does not compile, so the assignments must stay in this order.
        idFields = CollectionsKt.listOf(new CompiledField.Builder("id",
                new CompiledNotNullType(StringType.Companion.getDefinition())).build());
        // Every program field may be null except sys, whose id is the only non-null value selected
        // there.
        loyaltyProgramFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder(
                "membershipBarcodeFormat", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("hasMembershipNumber", BooleanType.Companion.getType()))
                .build(), (new CompiledField.Builder("hasCardNumber", BooleanType.Companion.getType()))
                .build(), (new CompiledField.Builder("hasCard", BooleanType.Companion.getType()))
                .build(), (new CompiledField.Builder("hasBarcode", BooleanType.Companion.getType()))
                .build(), (new CompiledField.Builder("backendTitle", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("brandBackgroundColor", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("cardAssetImage", CFJSONType.Companion.getType()))
                .build(), (new CompiledField.Builder("signupUrl", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("loginUrl", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("androidAppBundleId", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("legacyCardAssetImage", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType())))
                .selections(idFields).build()});
        // Only id and numberOfViews are non-null per membership. The rest, including
        // loyaltyProgram, may be null.
        membershipFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("barcodeValue",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("cardNumber",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("contentfulLoyaltyProgramId",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder(
                "customCardName", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledField.Builder("numberOfViews", new CompiledNotNullType(IntType.Companion.getType())))
                .build(), (new CompiledField.Builder("membershipNumber", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("scannedBarcodeFormat", StringType.Companion.getDefinition()))
                .build(), (new CompiledField.Builder("loyaltyProgram", CFLoyaltyProgramType.Companion.getType()))
                .selections(loyaltyProgramFields).build()});
        membershipsFields = CollectionsKt.listOf(new CompiledField.Builder("loyaltyProgramMemberships",
                new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LoyaltyProgramMembershipType.Companion.getDefinition()))))
                .selections(membershipFields).build());
        // currentUser may be null. Below it, the membership list and each membership in it are
        // non-null.
        rootSelections = CollectionsKt.listOf(new CompiledField.Builder("currentUser",
                CustomerType.Companion.getType())
                .selections(membershipsFields).build());
        version = 8;
    }

    private LoyaltyMembershipsQuery() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
