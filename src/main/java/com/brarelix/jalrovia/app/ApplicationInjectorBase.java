package com.brarelix.jalrovia.app;

import d9.b_2;

/**
 * Includes JalroviaAppComponent, so objects of this type can inject JalroviaApp.
 */
public abstract class ApplicationInjectorBase implements JalroviaAppComponent, Z8.a_2.a_3, b_2.b_3, d9.h_2.a_2, f9.a_2 {}
