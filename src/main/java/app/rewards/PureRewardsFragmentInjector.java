package app.rewards;

import com.brarelix.jalrovia.rewards.ui.fragment.PureRewardsFragment;

/**
 * The fragment component's entry point that PureRewardsFragmentBase casts its component to and injects the
 * fragment through.
 */
public interface PureRewardsFragmentInjector {
  void inject(PureRewardsFragment fragment);
}
