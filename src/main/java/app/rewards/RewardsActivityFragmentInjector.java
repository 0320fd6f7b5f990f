package app.rewards;

import com.brarelix.jalrovia.rewards.ui.fragment.RewardsActivityFragment;

/**
 * The fragment component's entry point that RewardsActivityFragmentBase casts its component to and injects the
 * fragment through.
 */
public interface RewardsActivityFragmentInjector {
  void inject(RewardsActivityFragment fragment);
}
