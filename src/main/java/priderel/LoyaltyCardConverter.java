/*
 * Creates a PrideRelApi by passing the ApolloService to the factory, and throws a
 * NullPointerException through Preconditions.checkNotNull if the factory returns null.
 */
package priderel;

import data.apollo.ApolloService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi;

public abstract class LoyaltyCardConverter implements Provider {

    /**
     * The created API passes Preconditions.checkNotNull before the cast.
     */
    public static PrideRelApi toLoyaltyCard(PrideRelApiFactory factory, ApolloService service) {
        return (PrideRelApi) Preconditions.checkNotNull(factory.create(service));
    }
}
