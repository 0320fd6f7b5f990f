package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.FeatureManagementCohortResultType;
import app.graphql.types.FeatureManagementConditionType;
import app.graphql.types.FeatureManagementFeatureType;
import app.graphql.types.FeatureManagementResultType;
import app.graphql.types.FeatureManagementRuleType;
import app.graphql.types.FloatType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection tree for feature flags, nested as feature, then its rules, then each rule's cohort
 * results.
 */
public final class FeatureFlagsQuery {
    public static final FeatureFlagsQuery INSTANCE = new FeatureFlagsQuery();
    private static final List resultFields;
    private static final List ruleFields;
    private static final List featureFields;
    private static final List rootSelections;
    public static final int version;

    static {
        // distribution is the only non-null field per cohort; cohortName and result may be null.
        resultFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("distribution",
                new CompiledNotNullType(FloatType.Companion.getType())))
                .build(), (new CompiledField.Builder("cohortName", StringType.Companion.getDefinition())).build(),
                (new CompiledField.Builder("result", FeatureManagementResultType.Companion.getType())).build()});
        ruleFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("condition",
                new CompiledNotNullType(FeatureManagementConditionType.Companion.getType())))
                .build(), (new CompiledField.Builder("results", new CompiledNotNullType(new CompiledListType(FeatureManagementCohortResultType.Companion.getType()))))
                .selections(resultFields).build()});
        // featureSlug and type are non-null. rules is a non-null list but may be empty, and
        // defaultResult may be null.
        featureFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("featureSlug",
                new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledField.Builder("type", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(),
                (new CompiledField.Builder("defaultResult", FeatureManagementResultType.Companion.getType())).build(),
                (new CompiledField.Builder("rules", new CompiledNotNullType(new CompiledListType(FeatureManagementRuleType.Companion.getType()))))
                .selections(ruleFields).build()});
        // The alias makes the response key "features" rather than featureManagementFeatures, so
        // parsing must read "features". scope is a fixed literal, not a variable, so every request
        // sends the same scope.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{((new CompiledField.Builder(
                "featureManagementFeatures", new CompiledNotNullType(new CompiledListType(FeatureManagementFeatureType.Companion.getType()))))
                .alias("features")).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("scope",
                "JalroviaPlus"))
                .build())).selections(featureFields)
                .build()});
        version = 8;
    }

    private FeatureFlagsQuery() {

    }

    public final List getSelections() {
        return rootSelections;
    }
}
