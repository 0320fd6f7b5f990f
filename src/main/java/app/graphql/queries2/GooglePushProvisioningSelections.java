/*
 * Declares one root field, googlePushProvisioning, that takes four arguments, each fed from the
 * variable of the same name, and selects a single nested field. The lists are built in the static
 * block and read back through getSelections.
 */
package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.GooglePushProvisioningType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Query selection tree taking four variables, each bound to the argument of the same name.
 * Names are case-sensitive, e.g. clientDeviceID and clientWalletAccountID.
 */
public final class GooglePushProvisioningSelections {
    /**
     * Constructed before the static block runs, while both lists are still null, which is harmless
     * only because the constructor reads nothing.
     */
    public static final GooglePushProvisioningSelections INSTANCE = new GooglePushProvisioningSelections();
    private static final List encryptedInstrumentFields;
    private static final List rootSelections;
    /**
     * A blank final assigned in the static block is not a compile-time constant, so other classes
     * read it at run time, and that read initializes this class.
     */
    public static final int version;

    static {
        // Built first because rootSelections nests it as the root field's selections.
        encryptedInstrumentFields = CollectionsKt.listOf(new CompiledField.Builder("encryptedPaymentInstrument",
                new CompiledNotNullType(StringType.Companion.getDefinition())).build());
        // The result object may be null. When it is present, its single field
        // encryptedPaymentInstrument is a non-null string.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("googlePushProvisioning",
                GooglePushProvisioningType.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("clientDeviceID",
                        new CompiledVariable("clientDeviceID")))
                        .build(), (new CompiledArgument.Builder("clientWalletAccountID", new CompiledVariable("clientWalletAccountID")))
                        .build(), (new CompiledArgument.Builder("clientWalletProvider", new CompiledVariable(
                        "clientWalletProvider"))).build(),
                        (new CompiledArgument.Builder("referenceNumber", new CompiledVariable("referenceNumber")))
                                .build()})).selections(encryptedInstrumentFields).build()});
        version = 8;
    }

    private GooglePushProvisioningSelections() {
    }

    /**
     * Every call returns the same list.
     */
    public final List<CompiledSelection> getSelections() {
        return rootSelections;
    }
}
