package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.wallet.push.NfcAvailabilityChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class PreferenceStoreFactory implements Provider {
    /**
     * The storage built by the factory passes through Preconditions.checkNotNull before it is
     * returned.
     */
    public static NfcAvailabilityChecker createStore(StorageFactory factory, Context context, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNull(factory.createStorage(context, sharedPreferences));
    }
}
