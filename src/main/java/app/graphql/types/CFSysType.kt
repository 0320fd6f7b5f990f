/*
 * Exposes an Apollo object-type descriptor named "CFSys", declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFSysType {
    companion object {
        val type = ObjectType.Builder("CFSys").build()
    }
}
