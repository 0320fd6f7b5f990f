/*
 * Holds the Apollo selection for a wallet reference, its wallet type and reference code, which
 * DigitalGiftCardSelections nests under each gift card's walletReferences.
 */
package app.content.selections;

import app.graphql.types.StringType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import v2.type.WalletType;

/* Compiled GraphQL selections of fragment WalletReferenceFragment on WalletReference { walletType referenceCode }. */
public final class WalletReferenceSelections {
    public static final WalletReferenceSelections INSTANCE = new WalletReferenceSelections();
    /**
     * Both fields are nullable, so a reference may lack its type or its code.
     */
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("walletType", WalletType.Companion.getType()).build(),
            new CompiledField.Builder("referenceCode", StringType.Companion.getDefinition()).build()});

    private WalletReferenceSelections() {
    }

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
