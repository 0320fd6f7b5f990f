package app.graphql.fragments;

import app.graphql.schema.BooleanType;
import app.graphql.schema.CentreBackrefsType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.FloatType;
import app.graphql.schema.IdType;
import app.graphql.schema.IntType;
import app.graphql.schema.ServiceType;
import app.graphql.schema.StringType;
import app.graphql.schema.TradingHourDayType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection set for a venue: location, address, features, trading hours and the services that
 * refer back to it.
 */
public final class VenueFields {

    private static final List hoursFields;
    private static final List idFields;
    private static final List serviceFields;
    private static final List servicesFields;
    private static final List fields;

    public static final VenueFields instance;

    public static final int version = 8;

    private VenueFields() {
    }

    public final List getFields() {
        return fields;
    }

    static {
        // Each tradingHours entry carries hour_type, closed, closing_time, opening_time and
        // description. The snake_case names are the server's field names and must match them
        // exactly.
        hoursFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("hour_type", StringType.companion.getType())).build(), (new CompiledField.Builder("closed", new CompiledNotNullType(BooleanType.companion.getType()))).build(), (new CompiledField.Builder("closing_time", new CompiledNotNullType(StringType.companion.getType()))).build(), (new CompiledField.Builder("opening_time", new CompiledNotNullType(StringType.companion.getType()))).build(), (new CompiledField.Builder("description", new CompiledNotNullType(StringType.companion.getType()))).build()});
        // Nested under each service's sys, so every service comes back with only its id from sys.
        idFields = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(IdType.companion.getType()))).build());
        serviceFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("slug", StringType.companion.getType())).build(), (new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType()))).selections(idFields).build()});
        // The server field services__via__centre is aliased to "services". The response key is
        // "services", and renaming the alias changes what a parser must read.
        servicesFields = CollectionsKt.listOf((new CompiledField.Builder("services__via__centre", new CompiledListType(new CompiledNotNullType(ServiceType.companion.getType())))).alias("services").selections(serviceFields).build());
        // _backrefs is aliased to "refs", so the services list arrives at refs.services[].slug and
        // refs.services[].sys.id. Both aliases must change together with any parsing code.
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("slug", StringType.companion.getType())).build(), (new CompiledField.Builder("status", StringType.companion.getType())).build(), (new CompiledField.Builder("title", StringType.companion.getType())).build(), (new CompiledField.Builder("latitude", FloatType.companion.getType())).build(), (new CompiledField.Builder("longitude", FloatType.companion.getType())).build(), (new CompiledField.Builder("timeZone", StringType.companion.getType())).build(), (new CompiledField.Builder("boundaries", StringType.companion.getType())).build(), (new CompiledField.Builder("zentarioVenueId", IntType.companion.getType())).build(), (new CompiledField.Builder("country", StringType.companion.getType())).build(), (new CompiledField.Builder("suburb", StringType.companion.getType())).build(), (new CompiledField.Builder("state", StringType.companion.getType())).build(), (new CompiledField.Builder("features", new CompiledListType(new CompiledNotNullType(StringType.companion.getType())))).build(), (new CompiledField.Builder("carParkType", StringType.companion.getType())).build(), (new CompiledField.Builder("tradingHours", new CompiledListType(TradingHourDayType.companion.getType()))).selections(hoursFields).build(), (new CompiledField.Builder("_backrefs", CentreBackrefsType.companion.getType())).alias("refs").selections(servicesFields).build()});
        instance = new VenueFields();
    }
}
