package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.CFJSONType;
import app.graphql.types.CFLoyaltyProgramType;
import app.graphql.types.CFSysType;
import app.graphql.types.IntType;
import app.graphql.types.LoyaltyProgramMembershipType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections for the addLoyaltyProgramMembership field. */
public final class AddLoyaltyProgramMembershipSelections {
    public static final int $stable;
    public static final AddLoyaltyProgramMembershipSelections INSTANCE = new AddLoyaltyProgramMembershipSelections();
    private static final List<CompiledField> idSelections;
    private static final List<CompiledField> cardSelections;
    private static final List<CompiledField> cardDetailSelections;
    private static final List<CompiledField> addLoyaltyProgramMembershipSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledField> listOf3;
        List<CompiledField> listOf4;
        // Selections under sys: only the non-null id. The card list below nests it, so it is built
        // first.
        listOf = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition())).build());
        idSelections = listOf;
        // Loyalty program fields. All are nullable except sys, which is non-null and takes the id
        // selections above.
        listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringType.companion.getDefinition()).build(), new CompiledField.Builder("membershipBarcodeFormat", StringType.companion.getDefinition()).build(), new CompiledField.Builder("hasMembershipNumber", BooleanType.companion.getType()).build(), new CompiledField.Builder("hasCardNumber", BooleanType.companion.getType()).build(), new CompiledField.Builder("hasCard", BooleanType.companion.getType()).build(), new CompiledField.Builder("hasBarcode", BooleanType.companion.getType()).build(), new CompiledField.Builder("backendTitle", StringType.companion.getDefinition()).build(), new CompiledField.Builder("brandBackgroundColor", StringType.companion.getDefinition()).build(), new CompiledField.Builder("cardAssetImage", CFJSONType.companion.getType()).build(), new CompiledField.Builder("signupUrl", StringType.companion.getDefinition()).build(), new CompiledField.Builder("loginUrl", StringType.companion.getDefinition()).build(), new CompiledField.Builder("androidAppBundleId", StringType.companion.getDefinition()).build(), new CompiledField.Builder("legacyCardAssetImage", StringType.companion.getDefinition()).build(), new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType())).selections(listOf).build()});
        cardSelections = listOf2;
        // Membership fields. Only id and numberOfViews are non-null. loyaltyProgram is nullable
        // and nests the program list above, so each list must exist before the list that uses it.
        listOf3 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("barcodeValue", StringType.companion.getDefinition()).build(), new CompiledField.Builder("cardNumber", StringType.companion.getDefinition()).build(), new CompiledField.Builder("contentfulLoyaltyProgramId", StringType.companion.getDefinition()).build(), new CompiledField.Builder("customCardName", StringType.companion.getDefinition()).build(), new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("numberOfViews", new CompiledNotNullType(IntType.companion.getType())).build(), new CompiledField.Builder("membershipNumber", StringType.companion.getDefinition()).build(), new CompiledField.Builder("scannedBarcodeFormat", StringType.companion.getDefinition()).build(), new CompiledField.Builder("loyaltyProgram", CFLoyaltyProgramType.companion.getType()).selections(listOf2).build()});
        cardDetailSelections = listOf3;
        // Non-null top-level field whose input comes from the operation variable named input.
        listOf4 = CollectionsKt.listOf(new CompiledField.Builder("addLoyaltyProgramMembership", new CompiledNotNullType(LoyaltyProgramMembershipType.companion.getDefinition())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf3).build());
        addLoyaltyProgramMembershipSelections = listOf4;
        $stable = 8;
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AddLoyaltyProgramMembershipSelections() {
    }

    /**
     * Returns the same static list on every call. The nested lists are private and reached only
     * through it.
     */
    public final List<CompiledField> getAddLoyaltyProgramMembershipSelections() {
        return addLoyaltyProgramMembershipSelections;
    }
}
