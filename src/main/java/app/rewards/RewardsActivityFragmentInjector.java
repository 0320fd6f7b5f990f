package app.rewards;

import com.brarelix.jalrovia.rewards.ui.fragment.RewardsActivityFragment;

/**
 * RewardsActivityFragmentBase.inject() casts its generated component to this type.
 */
public interface RewardsActivityFragmentInjector {
    void inject(RewardsActivityFragment fragment);
}
