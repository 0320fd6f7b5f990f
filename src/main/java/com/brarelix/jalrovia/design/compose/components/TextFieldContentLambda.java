/*
 * Replays one call of TextFieldKt.textField. The constructor stores each argument of that call,
 * including the three changed bitmask ints, in a public final field. invoke calls textField again
 * with the stored values plus the Composer and Integer it receives, and returns textField's
 * result. Stored objects are held by reference, so changes to a mutable argument show up in later
 * replays.
 */
package com.brarelix.jalrovia.design.compose.components;

import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.text.h_2;
import androidx.compose.foundation.text.i_2;
import androidx.compose.material.Q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Y0_2;
import androidx.compose.ui.text.F_2;
import androidx.compose.ui.text.input.U_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final F_2 textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean isError;
    public final U_2 visualTransformation;
    public final i_2 keyboardOptions;
    public final h_2 keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final k_2 interactionSource;
    public final Y0_2 shape;
    public final Q_2 colors;
    /**
     * changed, changed1 and changed2 are replayed exactly as they were at construction; only the
     * Integer handed to invoke varies from call to call.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameter order mirrors textField's argument order. Many neighbours share a type (four
     * Function2 and four boolean parameters), so a swapped pair would still compile and reach the
     * wrong parameter.
     */
    public TextFieldContentLambda(String text, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, F_2 textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, U_2 visualTransformation, i_2 keyboardOptions, h_2 keyboardActions, boolean singleLine, int maxLines, k_2 interactionSource, Y0_2 shape, Q_2 colors, int changed, int changed1, int changed2) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object recomposeChanged) {
        // The casts throw ClassCastException if invoke receives anything other than a Composer and
        // an Integer; a null second argument passes the cast.
        return TextFieldKt.textField(this.text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, this.changed, this.changed1, this.changed2, (Composer) composer, (Integer) recomposeChanged);
    }
}
