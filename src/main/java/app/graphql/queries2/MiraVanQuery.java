package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.graphql.types.BooleanType;
import app.graphql.types.CustomerType;
import app.graphql.types.IntType;
import app.graphql.types.MiraVanType;
import app.graphql.types.ParkingRetailerType;
import app.graphql.types.ParkingSavedCardType;
import app.graphql.types.ParkingVehicleType2;
import app.graphql.types.StringType;
import app.graphql.types.VehicleShareType;

import v2.type.ParkingVehicleType;

/**
 * Compiled selections for the current user's parking profile. currentUser and miraVan are
 * both nullable, so an absent profile comes back as null rather than as a parse failure.
 */
public final class MiraVanQuery {
  public static final MiraVanQuery INSTANCE = new MiraVanQuery();

  private static final List shareUserSelections;

  private static final List sharesSelections;

  private static final List shareUserDetailSelections;

  private static final List shareSelections;

  private static final List vehicleSelections;

  private static final List storeSelections;

  private static final List savedCardSelections;

  private static final List miraVanSelections;

  private static final List currentUserSelections;

  private static final List rootSelections;

  public static final int $stable;

  private MiraVanQuery() {
  }

  public final List getSelections() {
    return rootSelections;
  }

  static {
    // state and token are declared non-null; email may be null. shareUserDetailSelections holds
    // the same three fields as a separate list, so changing one does not change the other.
    shareUserSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("state", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("token", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("email", StringType.Companion.getDefinition())).build() });
    // Owned vehicles carry a nullable list of shares whose elements are non-null, plus the
    // non-null isPrimary flag.
    sharesSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("shares", new CompiledListType(new CompiledNotNullType(VehicleShareType.Companion.getType())))).selections(shareUserSelections).build(), (new CompiledField.Builder("isPrimary", new CompiledNotNullType(BooleanType.Companion.getType()))).build() });
    shareUserDetailSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("state", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("token", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("email", StringType.Companion.getDefinition())).build() });
    // A shared vehicle points at one optional share and reports whether a payment method exists.
    shareSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("share", VehicleShareType.Companion.getType())).selections(shareUserDetailSelections).build(), (new CompiledField.Builder("hasPaymentMethod", new CompiledNotNullType(BooleanType.Companion.getType()))).build() });
    // The fields listed before the fragments are read for every vehicle. __typename decides
    // whether the owned or shared fragment applies, and a vehicle of any other type gets only the
    // common fields.
    vehicleSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("type", new CompiledNotNullType(ParkingVehicleType.Companion.getType()))).build(), (new CompiledField.Builder("plate", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("registeredIn", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("parkerType", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("ParkingOwnedVehicle", CollectionsKt.listOf("ParkingOwnedVehicle"))).selections(sharesSelections).build(), (new CompiledFragment.Builder("ParkingSharedVehicle", CollectionsKt.listOf("ParkingSharedVehicle"))).selections(shareSelections).build() });
    storeSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("name", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("centreId", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("storeId", IntType.Companion.getType())).build() });
    savedCardSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("cardType", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("partCardNumber", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("expiryMonth", IntType.Companion.getType())).build(), (new CompiledField.Builder("expiryYear", IntType.Companion.getType())).build() });
    // vehicles is a non-null list of non-null elements, so no vehicles shows up as an empty list,
    // never as null.
    miraVanSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("vehicles", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ParkingVehicleType2.Companion.getType()))))).selections(vehicleSelections).build(), (new CompiledField.Builder("disabled", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("homeCentre", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("parkerType", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("retailer", ParkingRetailerType.Companion.getDefinition())).selections(storeSelections).build(), (new CompiledField.Builder("savedCard", ParkingSavedCardType.Companion.getDefinition())).selections(savedCardSelections).build() });
    currentUserSelections = CollectionsKt.listOf((new CompiledField.Builder("miraVan", MiraVanType.Companion.getDefinition())).selections(miraVanSelections).build());
    rootSelections = CollectionsKt.listOf((new CompiledField.Builder("currentUser", CustomerType.Companion.getType())).selections(currentUserSelections).build());
  }

  static {
    $stable = 8;
  }
}
