/*
 * Main activity with no members of its own; all behaviour comes from BaseHiltMainActivity.
 */
package com.brarelix.jalrovia.app

class MainActivity : BaseHiltMainActivity()
