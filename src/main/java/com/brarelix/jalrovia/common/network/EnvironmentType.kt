/*
 * Lists three environment constants, PROD, DEV and STG, which carry no data.
 */
package com.brarelix.jalrovia.common.network

enum class EnvironmentType {
    PROD,
    DEV,
    STG
}
