/*
 * Converts parameter maps keyed by ParameterName into Segment Properties or an Android Bundle,
 * using each key's name as the string key, and reads a Bundle back into such a map.
 */
package com.brarelix.jalrovia.analytics.core

import android.os.Bundle

import androidx.core.os.bundleOf

import com.brarelix.jalrovia.analytics.ParameterName
import com.segment.analytics.Properties

/* 返回 Segment 用的 Properties：简单把字段名变成字符串，原值丢进去 */
fun Map<ParameterName, Any?>.toSegmentProperties(): Properties =
    Properties().also { props ->
        this.forEach { key, value ->
            props.putValue(key.name, value)
        }
    }

/* 返回 Bundle：名字跟值一一进包 */
fun Map<ParameterName, Any?>.toBundle(): Bundle =
    bundleOf(*this.map { it.key.name to it.value }.toTypedArray())

/* 把 Bundle 拍扁，把名字还原回 ParameterName，只保留 String 的值 */
fun Bundle.toParameterMap(): Map<ParameterName, String> =
    mutableMapOf<ParameterName, String>().also { map ->
        this.keySet().forEach { param ->
            this.getString(param)?.let {
                // Only entries whose value is a String are kept, and valueOf must find a
                // ParameterName whose name equals the Bundle key.
                map[ParameterName.valueOf(param)] = it
            }
        }
    }
