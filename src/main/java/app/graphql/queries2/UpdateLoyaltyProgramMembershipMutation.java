package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.graphql.types.BooleanType;
import app.graphql.types.CFJSONType;
import app.graphql.types.CFLoyaltyProgramType;
import app.graphql.types.CFSysType;
import app.graphql.types.IntType;
import app.graphql.types.LoyaltyProgramMembershipType;
import app.graphql.types.StringType;

/**
 * Compiled selections for the membership update mutation. The result echoes the updated membership
 * together with its loyalty program.
 */
public final class UpdateLoyaltyProgramMembershipMutation {
  public static final UpdateLoyaltyProgramMembershipMutation INSTANCE = new UpdateLoyaltyProgramMembershipMutation();

  private static final List idSelections;

  private static final List loyaltyProgramSelections;

  private static final List loyaltyProgramMembershipSelections;

  private static final List updateMembershipSelections;

  public static final int $stable;

  private UpdateLoyaltyProgramMembershipMutation() {
  }

  /**
   * Returns the root list; the same instance is returned on every call.
   */
  public final List getSelections() {
    return updateMembershipSelections;
  }

  static {
    idSelections = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition()))).build());
    // The program is identified by sys.id, the only field in this object required to be non-null.
    // All flags, colours, URLs and images may come back null.
    loyaltyProgramSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("title", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("membershipBarcodeFormat", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("hasMembershipNumber", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("hasCardNumber", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("hasCard", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("hasBarcode", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("backendTitle", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("brandBackgroundColor", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("cardAssetImage", CFJSONType.Companion.getType())).build(), (new CompiledField.Builder("signupUrl", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("loginUrl", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("androidAppBundleId", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("legacyCardAssetImage", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType()))).selections(idSelections).build() });
    // id and numberOfViews are declared non-null. Every other membership field, including the
    // nested loyaltyProgram, may be null.
    loyaltyProgramMembershipSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("barcodeValue", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("cardNumber", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("contentfulLoyaltyProgramId", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("customCardName", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("numberOfViews", new CompiledNotNullType(IntType.Companion.getType()))).build(), (new CompiledField.Builder("membershipNumber", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("scannedBarcodeFormat", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("loyaltyProgram", CFLoyaltyProgramType.Companion.getType())).selections(loyaltyProgramSelections).build() });
    // All update data travels through the single "input" variable, and the mutation result itself
    // is nullable.
    updateMembershipSelections = CollectionsKt.listOf((new CompiledField.Builder("updateLoyaltyProgramMembership", LoyaltyProgramMembershipType.Companion.getDefinition())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(loyaltyProgramMembershipSelections).build());
  }

  static {
    $stable = 8;
  }
}
