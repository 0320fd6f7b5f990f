package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.DateType;
import app.graphql.types.StringType;
import app.graphql.types.TradingHourDayType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.DayOfTheWeek;
import v2.type.HourStatus;
import v2.type.HourType;

/**
 * Trading hours for one store over a date range, under the response key "tradingHours".
 */
public final class StoreTradingHoursQuery {
    public static final StoreTradingHoursQuery INSTANCE = new StoreTradingHoursQuery();
    private static final List tradingHourFields;
    private static final List rootSelections;
    public static final int version;

    static {
        // date, dayOfTheWeek, openingTime, closingTime and isClosed are non-null, so opening and
        // closing times are present even when isClosed is true. hourType, hourStatus and
        // description may be null.
        tradingHourFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("date",
                new CompiledNotNullType(DateType.Companion.getType()))).build(), (new CompiledField.Builder(
                "dayOfTheWeek", new CompiledNotNullType(DayOfTheWeek.Companion.getType())))
                .build(), (new CompiledField.Builder("hourType", HourType.Companion.getType())).build(),
                (new CompiledField.Builder("hourStatus", HourStatus.Companion.getType())).build(),
                (new CompiledField.Builder("openingTime", new CompiledNotNullType(StringType.Companion.getDefinition())))
                        .build(), (new CompiledField.Builder("closingTime", new CompiledNotNullType(StringType.Companion.getDefinition())))
                        .build(), (new CompiledField.Builder("description", StringType.Companion.getDefinition()))
                        .build(), (new CompiledField.Builder("isClosed", new CompiledNotNullType(BooleanType.Companion.getType())))
                        .build()});
        // Argument and variable names differ: startDate reads startsAt and endDate reads endsAt.
        // Renaming a variable must keep these pairs. The list may be null, and so may its entries.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{((new CompiledField.Builder(
                "sgStoreTradingHours", new CompiledListType(TradingHourDayType.Companion.getType())))
                .alias("tradingHours")).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("centreSlug",
                        new CompiledVariable("centreSlug")))
                        .build(), (new CompiledArgument.Builder("endDate", new CompiledVariable("endsAt")))
                        .build(), (new CompiledArgument.Builder("startDate", new CompiledVariable("startsAt")))
                        .build(), (new CompiledArgument.Builder("storeId", new CompiledVariable(
                        "storeId"))).build()})).selections(tradingHourFields)
                .build()});
        version = 8;
    }

    private StoreTradingHoursQuery() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
