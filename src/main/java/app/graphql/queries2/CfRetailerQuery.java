package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.CFSysType;
import app.graphql.types.CFLoyaltyProgramType;
import app.graphql.types.CFJSONType;
import app.graphql.types.CfRetailerCollectionType;
import app.graphql.types.CfRetailerLoyaltyProgramsCollectionType;
import app.graphql.types.CfRetailerType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the cfRetailerCollection query with the retailers' loyalty programs.
 */
public final class CfRetailerQuery {

    public static final CfRetailerQuery instance = new CfRetailerQuery();

    /**
     * id is the only field read from sys and is non-null.
     */
    private static final List idSelections = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition())).build());

    /**
     * Every program field except sys is nullable, so any flag, URL, colour or image can be missing
     * per program. sys is the one guaranteed part and carries only the entry id.
     */
    private static final List cardSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("title", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("membershipBarcodeFormat", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("hasMembershipNumber", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("hasCardNumber", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("hasCard", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("hasBarcode", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("backendTitle", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("brandBackgroundColor", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("cardAssetImage", CFJSONType.Companion.getType()).build(),
            new CompiledField.Builder("signupUrl", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("loginUrl", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("androidAppBundleId", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("legacyCardAssetImage", StringType.companion.getDefinition()).build(),
            new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType())).selections(idSelections).build()
    });

    private static final List itemSelections = CollectionsKt.listOf(new CompiledField.Builder("items",
            new CompiledNotNullType(new CompiledListType(CFLoyaltyProgramType.Companion.getType())))
            .selections(cardSelections).build());

    private static final List programSelections = CollectionsKt.listOf(new CompiledField.Builder("loyaltyProgramsCollection",
            CfRetailerLoyaltyProgramsCollectionType.companion.getDefinition())
            .selections(itemSelections).build());

    /**
     * These are the retailer items, and each retailer nests its own loyalty program collection.
     * Two items levels exist: retailers here, programs below.
     */
    private static final List programItemSelections = CollectionsKt.listOf(new CompiledField.Builder("items",
            new CompiledNotNullType(new CompiledListType(CfRetailerType.companion.getDefinition())))
            .selections(programSelections).build());

    /**
     * No arguments are passed, so no filter or limit is set from this side and the query needs no
     * variables.
     */
    private static final List retailerSelections = CollectionsKt.listOf(new CompiledField.Builder("cfRetailerCollection",
            CfRetailerCollectionType.companion.getDefinition())
            .selections(programItemSelections).build());

    public static final int depth = 8;

    private CfRetailerQuery() {
    }

    public final List getSelections() {
        return retailerSelections;
    }
}
