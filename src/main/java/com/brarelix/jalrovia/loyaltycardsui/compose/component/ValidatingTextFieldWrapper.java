/*
 * Captures fifteen arguments of ValidatingTextFieldKt.ValidatingTextField at construction and
 * replays them on each invoke, so the call can be repeated with only a composer and a
 * changed-flags value. Every field is final and assigned once in the constructor.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component;

import androidx.compose.foundation.text.h_2;
import androidx.compose.foundation.text.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.O0_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ValidatingTextFieldWrapper implements Function2 {
    public final Modifier modifier;
    public final O0_2 valueState;
    public final String text;
    public final FieldValidator colors;
    public final Function2 leadingContent;
    public final boolean enabled;

    public final boolean readOnly;
    public final Function2 trailingContent;
    public final i_2 textStyle;
    public final h_2 keyboardOptions;

    public final boolean singleLine;
    public final boolean isError;
    public final int minLines;

    public final int maxLines;

    public final int imeAction;



    /**
     * Stores each argument in the field of the same name with no checks, so null or out-of-range
     * values reach ValidatingTextField as given.
     */
    public ValidatingTextFieldWrapper(Modifier modifier, O0_2 valueState, String text, FieldValidator colors, Function2 leadingContent, boolean enabled, boolean readOnly, Function2 trailingContent, i_2 textStyle, h_2 keyboardOptions, boolean singleLine, boolean isError, int minLines,
                                      int maxLines, int imeAction) {
        this.modifier = modifier;
        this.valueState = valueState;
        this.text = text;
        this.colors = colors;
        this.leadingContent = leadingContent;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.trailingContent = trailingContent;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.singleLine = singleLine;
        this.isError = isError;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.imeAction = imeAction;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments go out in the constructor's order. Several share a type (enabled, readOnly,
        // singleLine and isError; minLines, maxLines and imeAction), so a reorder here would
        // compile and pass values to the wrong parameters. The composer and changed values are
        // cast to Composer and Integer, and the callee's result is returned as is.
        return ValidatingTextFieldKt.ValidatingTextField(modifier,
                valueState, text, colors,
                leadingContent, enabled,
                readOnly, trailingContent, textStyle, keyboardOptions, singleLine, isError, minLines, maxLines, imeAction,(Composer) composer, (Integer) changed);
    }
}
