package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.IntType;
import app.graphql.types.PromotionContentType2;
import app.graphql.types.PromotionOutputType;
import app.graphql.types.PromotionResultType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.PromotionContentType;

/* Compiled GraphQL selections for the enterCompetition field. */
public final class EnterCompetitionSelections {
    public static final int $stable;
    public static final EnterCompetitionSelections INSTANCE = new EnterCompetitionSelections();
    private static final List<CompiledField> competitionContentSelections;
    private static final List<CompiledField> contentSelections;
    private static final List<CompiledField> resultSelections;
    private static final List<CompiledField> enterCompetitionSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledField> listOf3;
        List<CompiledField> listOf4;
        // Every content field is nullable, including the type enum.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("type", PromotionContentType.companion.getType()).build(), new CompiledField.Builder("headline", StringType.companion.getDefinition()).build(), new CompiledField.Builder("instruction", StringType.companion.getDefinition()).build()});
        competitionContentSelections = listOf;
        // content is nullable and nests the list above.
        listOf2 = CollectionsKt.listOf(new CompiledField.Builder("content", PromotionContentType2.companion.getType()).selections(listOf).build());
        contentSelections = listOf2;
        // code and message are non-null. result may be null and nests the content list, so it is
        // built after that list.
        listOf3 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("code", new CompiledNotNullType(IntType.companion.getType())).build(), new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("result", PromotionResultType.companion.getType()).selections(listOf2).build()});
        resultSelections = listOf3;
        // enterCompetition is not wrapped in notNull, so it may be null. input is read from the
        // operation variable of that name.
        listOf4 = CollectionsKt.listOf(new CompiledField.Builder("enterCompetition", PromotionOutputType.companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf3).build());
        enterCompetitionSelections = listOf4;
        $stable = 8;
    }

    private EnterCompetitionSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getEnterCompetitionSelections() {
        return enterCompetitionSelections;
    }
}
