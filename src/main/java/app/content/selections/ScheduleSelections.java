package app.content.selections;

import app.graphql.types.CFDateTimeType;
import app.graphql.types.CFSysType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.o_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection for a schedule entry: the sys id and the startAt and endAt date-times, and nothing
 * else.
 */
public final class ScheduleSelections {
    private static final List idSelections;

    public static final ScheduleSelections INSTANCE;

    private static final List<m_2> rootSelections;

    public static final int version = 8;

    static {
        INSTANCE = new ScheduleSelections();
        List<m_2> listOf = CollectionsKt.listOf(new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c());
        idSelections = listOf;
        List<m_2> listOf2 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf).c(), new m_2.a_2("startAt", CFDateTimeType.Companion.getType()).c(), new m_2.a_2("endAt", CFDateTimeType.Companion.getType()).c()});
        rootSelections = listOf2;
    }

    private ScheduleSelections() {
    }

    /**
     * Every call returns the same list instance, which is built once at class initialisation.
     */
    public final List<m_2> getSelections() {
        return rootSelections;
    }
}
