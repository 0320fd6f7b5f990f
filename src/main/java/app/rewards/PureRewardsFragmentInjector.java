package app.rewards;

import com.brarelix.jalrovia.rewards.ui.fragment.PureRewardsFragment;

/**
 * PureRewardsFragmentBase.inject() casts its generated component to this type.
 */
public interface PureRewardsFragmentInjector {
    void inject(PureRewardsFragment fragment);
}
