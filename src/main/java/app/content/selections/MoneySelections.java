/*
 * Holds the two-field Apollo selection for a money value: a currency code and an amount, both
 * non-null. The list is built once when the class loads.
 */
package app.content.selections;

import app.graphql.types.FloatType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import v2.type.CurrencyCode;

/* Compiled GraphQL selections of fragment MoneyFragment on Money { currency amount }. */
public final class MoneySelections {
    public static final MoneySelections INSTANCE = new MoneySelections();
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("currency", new CompiledNotNullType(CurrencyCode.Companion.getSchema())).build(),
            new CompiledField.Builder("amount", new CompiledNotNullType(FloatType.Companion.getType())).build()});

    private MoneySelections() {
    }

    /**
     * Returns the same list to every caller, so callers share one instance.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
