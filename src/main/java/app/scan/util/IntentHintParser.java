/*
 * Turns the extras of an Intent into a ZXing decode-hint map keyed by hint type. It returns null
 * when there are no extras or the extras are empty, and otherwise a map that may itself be empty.
 */
package app.scan.util;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class IntentHintParser {
    private static final String TAG = "g";
    private static final Pattern COMMA = Pattern.compile(",");

    public static Map parseHints(Intent intent) {
        Object value;
        BaseBundle bundle = intent.getExtras();
        if(bundle!=null && !bundle.isEmpty()) {
            Map hints = new EnumMap(DecodeHintType.class);
            DecodeHintType[] decodeHintTypes = DecodeHintType.values();
            for(DecodeHintType type : decodeHintTypes) {
                value = null;
                // These hint types are not taken from the extras
                if(type!=DecodeHintType.CHARACTER_SET &&
                        type!=DecodeHintType.NEED_RESULT_POINT_CALLBACK &&
                        type!=DecodeHintType.POSSIBLE_FORMATS) {
                    // Each extra is looked up under the enum constant's name, for example
                    // TRY_HARDER.
                    String key = type.name();
                    if(bundle.containsKey(key)) {
                        if(type.getValueType().equals(Void.class)) {
                            // Hints with a Void value type are flags: the key's presence alone
                            // yields TRUE, whatever the extra holds.
                            value = Boolean.TRUE;
                        } else {
                            Object hintValue = bundle.get(key);
                            // A value of the wrong type, or a null extra, fails isInstance and is
                            // only logged, so that hint stays out of the map.
                            if(!type.getValueType().isInstance(hintValue)) {
                                SentryLogcatAdapter.w(TAG, "Ignoring hint " + type + " because it is not assignable from " + hintValue);
                            } else {
                                value = hintValue;
                            }
                        }

                        if(value!=null) {
                            hints.put(type, value);
                        }
                    }
                }
            }

            Log.i(TAG, "Hints from the Intent: " + hints);
            return hints;
        } else {
            return null;
        }
    }
}
