package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.wallet.push.NfcAvailabilityChecker;
import app.inject.NullChecks;
import app.inject.Provider;

public abstract class PreferenceStoreFactory implements Provider {
    /**
     * The storage built by the factory passes through NullChecks.checkNotNull before it is
     * returned.
     */
    public static NfcAvailabilityChecker createStore(StorageFactory factory, Context context, SharedPreferences sharedPreferences) {
        return NullChecks.checkNotNull(factory.createStorage(context, sharedPreferences));
    }
}
