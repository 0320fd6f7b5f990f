/*
 * Describes, as an Apollo compiled selection tree, the fields read for a schedule entry: a
 * non-null sys with its non-null id, plus nullable startAt and endAt date-times. The static block
 * builds the id list before the root list that nests it, and getSelections returns that root list.
 */
package app.content.selections;

import app.graphql.types.CFDateTimeType;
import app.graphql.types.CFSysType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScheduleSelections {
    private static final List idSelections;

    public static final ScheduleSelections INSTANCE;

    private static final List<CompiledField> rootSelections;

    public static final int version = 8;

    static {
        INSTANCE = new ScheduleSelections();
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build());
        idSelections = listOf;
        // startAt and endAt are CFDateTimeType without a non-null wrapper, so either may be null.
        List<CompiledField> listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf).build(), new CompiledField.Builder("startAt", CFDateTimeType.Companion.getType()).build(), new CompiledField.Builder("endAt", CFDateTimeType.Companion.getType()).build()});
        rootSelections = listOf2;
    }

    private ScheduleSelections() {
    }

    /**
     * Returns the same list instance on every call.
     */
    public final List<CompiledField> getSelections() {
        return rootSelections;
    }
}
