package app.lifecycle;

import androidx.fragment.app.q_2;

import io.reactivex.rxjava3.core.Single;

public interface FragmentLifecycleBinder {
  /**
   * Binds single to the lifecycle of fragmentActivity and returns the bound Single.
   */
  Single bindLifecycle(q_2 fragmentActivity,Single single);
  void onStart();
  void onStop();

}
