package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BurnMessageType;
import app.graphql.types.CustomerType;
import app.graphql.types.FloatType;
import app.graphql.types.RewardsSummaryType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections for the current user's rewards summary. */
public final class CurrentUserRewardsSelections {
    public static final int $stable;
    public static final CurrentUserRewardsSelections INSTANCE = new CurrentUserRewardsSelections();
    private static final List<CompiledField> titleAndBodySelections;
    private static final List<CompiledField> rewardsSummarySelections;
    private static final List<CompiledField> currentUserSelections;
    private static final List<CompiledField> currentUserRewardsSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledField> listOf3;
        List<CompiledField> listOf4;
        // title and body are non-null, but they apply only when the nullable burnMessage around
        // them is present.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("body", new CompiledNotNullType(StringType.companion.getDefinition())).build()});
        titleAndBodySelections = listOf;
        // message and the two Float balances are non-null. burnMessage is nullable and nests the
        // list above.
        listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("currentBalance", new CompiledNotNullType(FloatType.companion.getType())).build(), new CompiledField.Builder("pendingBalance", new CompiledNotNullType(FloatType.companion.getType())).build(), new CompiledField.Builder("burnMessage", BurnMessageType.companion.getType()).selections(listOf).build()});
        rewardsSummarySelections = listOf2;
        // rewardsSummary is nullable.
        listOf3 = CollectionsKt.listOf(new CompiledField.Builder("rewardsSummary", RewardsSummaryType.companion.getType()).selections(listOf2).build());
        currentUserSelections = listOf3;
        // currentUser is nullable and takes no arguments, so these selections need no variables.
        // Every level from currentUser down to burnMessage may be null.
        listOf4 = CollectionsKt.listOf(new CompiledField.Builder("currentUser", CustomerType.companion.getType()).selections(listOf3).build());
        currentUserRewardsSelections = listOf4;
        $stable = 8;
    }

    private CurrentUserRewardsSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getCurrentUserRewardsSelections() {
        return currentUserRewardsSelections;
    }
}
