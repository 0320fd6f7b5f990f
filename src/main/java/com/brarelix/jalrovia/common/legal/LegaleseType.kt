/*
 * Names two kinds of legal document: privacy policy and terms and conditions.
 */
package com.brarelix.jalrovia.common.legal

enum class LegaleseType {
    PrivacyPolicy,
    TermsAndConditions
}
