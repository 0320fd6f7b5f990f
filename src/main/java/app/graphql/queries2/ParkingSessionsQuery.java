package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.DateTimeType;
import app.graphql.types.IntType;
import app.graphql.types.ParkingSessionDiscountType;
import app.graphql.types.ParkingSessionType2;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.ParkingSessionType;

/**
 * Selection tree for the parking sessions at the centre given by the centreId variable.
 */
public final class ParkingSessionsQuery {
    public static final ParkingSessionsQuery INSTANCE = new ParkingSessionsQuery();
    private static final List discountFields;
    private static final List parkingSessionFields;
    private static final List rootSelections;
    public static final int version;

    static {
        discountFields = CollectionsKt.listOf(new CompiledField.Builder("name",
                new CompiledNotNullType(StringType.Companion.getDefinition())).build());
        // Only plate, enteredAt and baseFreeParkingDurationInMinutes are non-null. All other
        // fields may be null, including the three free-parking fields and discounts.
        parkingSessionFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("plate",
                new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder(
                "enteredAt", new CompiledNotNullType(DateTimeType.Companion.getType())))
                .build(), (new CompiledField.Builder("freeParkingReason", StringType.Companion.getDefinition())).build(),
                (new CompiledField.Builder("freeParkingStartAt", DateTimeType.Companion.getType())).build(),
                (new CompiledField.Builder("freeParkingEndAt", DateTimeType.Companion.getType())).build(),
                (new CompiledField.Builder("baseFreeParkingDurationInMinutes", new CompiledNotNullType(IntType.Companion.getType())))
                        .build(), (new CompiledField.Builder("valetStatus", StringType.Companion.getDefinition())).build(),
                (new CompiledField.Builder("valetTicketNumber", StringType.Companion.getDefinition())).build(),
                (new CompiledField.Builder("parkerType", StringType.Companion.getDefinition())).build(),
                (new CompiledField.Builder("discounts", new CompiledListType(new CompiledNotNullType(ParkingSessionDiscountType.Companion.getDefinition()))))
                .selections(discountFields).build(), (new CompiledField.Builder("timerNotificationOn",
                BooleanType.Companion.getType())).build(), (new CompiledField.Builder("paymentMethod",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("type",
                ParkingSessionType.Companion.getType()))
                .build()});
        // The list itself may be null, but each element is non-null, and discounts follows the
        // same rule. Each element's object type is ParkingSessionType2. The field "type" uses the
        // v2.type.ParkingSessionType imported under the shorter name, and the two must not be
        // swapped.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("parkingSessions",
                new CompiledListType(new CompiledNotNullType(ParkingSessionType2.Companion.getDefinition()))))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("centreId",
                        new CompiledVariable("centreId")))
                        .build())).selections(parkingSessionFields).build()});
        version = 8;
    }

    private ParkingSessionsQuery() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
