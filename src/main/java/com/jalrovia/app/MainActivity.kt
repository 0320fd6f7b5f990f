/*
 * Declares the app's main activity, with all behavior taken from BaseMainActivity.
 */
package com.jalrovia.app

class MainActivity : BaseMainActivity()
