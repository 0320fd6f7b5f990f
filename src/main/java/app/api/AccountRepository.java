package app.api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Raw Single and Observable types declare no element type, so callers must cast emitted items.
 */
public interface AccountRepository {

  Single signIn(String email, String code);

  Observable observeSettings(String userID, String code);

  Observable observeAccount(String userID);

  Observable saveAccount(String userId, String account);

  Observable observeOrders(String userId);

  Observable observeStores();
}
