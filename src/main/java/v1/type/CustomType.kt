package v1.type

import com.apollographql.apollo.api.ScalarType

/**
 * Maps each custom scalar in the schema to a Kotlin class. ID is carried as kotlin.String.
 */
enum class CustomType : ScalarType {
    ID {
        override fun typeName(): String {
            return "ID"
        }

        override fun className(): String {
            return "kotlin.String"
        }

    }
    /**
     * This semicolon ends the constant list so the abstract members below can follow.
     */
    ;

    /**
     * Similar to name(), however the returned values are defined by the cusomt scalar types
     * from the schema.
     *
     * @return the GraphQL type for the custom scalar type.
     */
    abstract override fun typeName(): String

    /**
     * Specific java object class name this custom type maps to.
     *
     * @return the name of the mapped class
     */
    abstract override fun className(): String

}
