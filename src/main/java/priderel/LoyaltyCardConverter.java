package priderel;

import data.apollo.ApolloService;
import inject.NullChecks;
import inject.Provider;

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi;

public abstract class LoyaltyCardConverter implements Provider {

    /**
     * The created API passes NullChecks.checkNotNull before the cast.
     */
    public static PrideRelApi toLoyaltyCard(PrideRelApiFactory factory, ApolloService service) {
        return (PrideRelApi) NullChecks.checkNotNull(factory.create(service));
    }
}
