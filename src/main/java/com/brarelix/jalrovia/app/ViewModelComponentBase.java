package com.brarelix.jalrovia.app;

import Y8.d_2;

import app.core.ViewModelEntryPoint;

/**
 * Joins ViewModelEntryPoint with the other two listed interfaces and adds nothing else.
 */
public abstract class ViewModelComponentBase implements ViewModelEntryPoint, d_2, f9.a_2 {}
