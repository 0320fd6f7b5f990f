package di;

import com.brarelix.jalrovia.loyaltycardsui.fragment.LoyaltyProgramsFragment;

/** The fragment component as LoyaltyProgramsFragmentBase sees it: injects the loyalty cards screen. */
public interface LoyaltyProgramsFragmentComponent {
  void injectLoyaltyProgramsFragment(LoyaltyProgramsFragment fragment);
}
