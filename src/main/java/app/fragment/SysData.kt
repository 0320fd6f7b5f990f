package app.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The sysFragment of the v1 content endpoint: `fragment sysFragment on Sys { id createdAt updatedAt }`.
 */
data class SysData(
    val id: String,
    val createdAt: String,
    val updatedAt: String
) : Fragment.Data
