/*
 * Three environment constants in the network package: PROD, DEV and STG.
 */
package com.jalrovia.common.network

enum class EnvironmentType {
    PROD, DEV, STG
}
