package account;

/**
 * Integer ids of the bindable variables of the account layouts (the data-binding compiler's BR).
 * Id 0, _all, means every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int phoneNumber = 1;

  public static final int verificationViewModel = 2;

  public static final int viewModel = 3;
}
