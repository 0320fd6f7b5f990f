package com.brarelix.jalrovia.app;

import Y8.b_2;

/**
 * Only combines the listed interfaces and declares no members of its own.
 */
public abstract class EntryPointComponentBase implements b_2, d9.a_2.a_3, d9.b_2.d_2, f9.a_2 {}
