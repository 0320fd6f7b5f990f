/*
 * Wraps an XmlPullParser and reads attribute values out of TypedArray objects. obtainAttributes
 * builds a TypedArray from an AttributeSet, and the getters read single values from such arrays.
 * Every one of these calls ORs the array's changingConfigurations bits into the config field, so
 * config builds up the union of all flags seen. The named getters also give the wrapped parser to
 * TypedArrayUtils, which checks the XML element for the named attribute. toString, hashCode and
 * equals all cover both the parser and config.
 */
package app.vector.parser

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * config defaults to 0, and any value passed here is the base onto which later flags are ORed.
 */
internal class AndroidVectorParser(private val parser: XmlPullParser, private var config: Int = 0) {
    fun getDimension(array: TypedArray, index: Int, defaultValue: Float): Float {
        val value = array.getDimension(index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getFloat(array: TypedArray, index: Int, defaultValue: Float): Float {
        val value = array.getFloat(index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getInt(array: TypedArray, index: Int, defaultValue: Int): Int {
        val value = array.getInt(index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    /**
     * TypedArrayUtils first checks whether the parser's current element has an attribute named
     * parserName and returns defaultValue when it is missing, without reading index.
     */
    fun getBoolean(array: TypedArray, parserName: String, index: Int, defaultValue: Boolean): Boolean {
        val value = TypedArrayUtils.getNamedBoolean(array, parser, parserName, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getColorStateList(array: TypedArray, theme: Resources.Theme?, parserName: String, index: Int): ColorStateList? {
        val value = TypedArrayUtils.getNamedColorStateList(array, parser, theme, parserName, index)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getFont(array: TypedArray, theme: Resources.Theme?, parserName: String, index: Int, fontStyle: Int): ComplexColorCompat? {
        val value = TypedArrayUtils.getNamedComplexColor(array, parser, theme, parserName, index, fontStyle)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getNamedFloat(array: TypedArray, parserName: String, index: Int, defaultValue: Float): Float {
        val value = TypedArrayUtils.getNamedFloat(array, parser, parserName, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getNamedInt(array: TypedArray, parserName: String, index: Int, defaultValue: Int): Int {
        val value = TypedArrayUtils.getNamedInt(array, parser, parserName, index, defaultValue)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun getString(array: TypedArray, index: Int): String? {
        val value = array.getString(index)
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    /**
     * Returns the wrapped parser itself, the same instance that the named getters consult.
     */
    fun getXmlParser(): XmlPullParser {
        return parser
    }

    /**
     * Flags are recorded here as well as in each getter, so config also reflects arrays that are
     * obtained but never read.
     */
    fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
        val array = TypedArrayUtils.obtainAttributes(resources, theme, set, attrs)
        addChangingConfigurations(array.changingConfigurations)
        return array
    }

    /**
     * OR only adds bits and never clears them. For example, config 0x1 combined with 0x4 gives
     * 0x5, and adding 0x1 again leaves it at 0x5.
     */
    private fun addChangingConfigurations(configuration: Int) {
        config = config or configuration
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$config)"
    }

    /**
     * Combines the two fields with a multiplier of 31. config grows as values are read, so the
     * hash of the same instance can differ before and after reads.
     */
    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    /**
     * Two instances are equal only when they wrap equal parsers and have built up exactly the same
     * config bits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (parser != other.parser) return false
        if (config != other.config) return false

        return true
    }
}
