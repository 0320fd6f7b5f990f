/*
 * Distinguishes the two legal documents: privacy policy and terms and conditions.
 */
package com.jalrovia.common.legal

enum class LegaleseType { PrivacyPolicy, TermsAndConditions }
