/*
 * Contract that maps a Single of AusState to a Single of Center for a FragmentActivity, with
 * onStart and onStop hooks.
 */
package app.lifecycle;

import androidx.fragment.app.FragmentActivity;

import com.brarelix.jalrovia.centerselection.presence.Center;
import com.brarelix.jalrovia.common.AusState;

import io.reactivex.rxjava3.core.Single;

public interface FragmentLifecycleBinder {
  Single<Center> bindLifecycle(FragmentActivity fragmentActivity, Single<AusState> single);
  void onStart();
  void onStop();

}
