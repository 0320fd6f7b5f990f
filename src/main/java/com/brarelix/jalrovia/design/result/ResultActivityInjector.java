package com.brarelix.jalrovia.design.result;

/** HiltResultActivity.inject casts the activity component to this type. */
public interface ResultActivityInjector {
  void injectResultActivity(ResultActivity resultActivity);
}
