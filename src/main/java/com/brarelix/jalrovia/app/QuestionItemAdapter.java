package com.brarelix.jalrovia.app;

import c9.c_2;

/**
 * Has no members and only combines the three listed interfaces.
 */
public abstract class QuestionItemAdapter implements Y8.e_2, c_2.d_2, f9.a_2 {}
