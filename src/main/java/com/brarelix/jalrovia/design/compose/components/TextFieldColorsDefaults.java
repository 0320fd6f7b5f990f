/*
 * Single-instance source of the text field colour set, drawn from AppTheme. Between composer.y and
 * composer.P it reads the theme colours and passes them to TextFieldDefaults.a.f, together with
 * three o0_2.b.e() values and 0L in the other colour slots. It returns the Q_2 it gets back. A new
 * Q_2 is requested on every call, and nothing is cached here.
 */
package com.brarelix.jalrovia.design.compose.components;

import app.theme.AppTheme;

import androidx.compose.material.Q_2;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.o0_2;

public final class TextFieldColorsDefaults {
    public static final TextFieldColorsDefaults INSTANCE = new TextFieldColorsDefaults();

    private TextFieldColorsDefaults() {
    }

    public final Q_2 textFieldColors(Composer composer, int changed) {
        composer.y(-986133279);
        TextFieldDefaults textFieldDefaults = TextFieldDefaults.a;
        AppTheme appTheme = AppTheme.INSTANCE;
        long textColor = appTheme.getColors(composer, 6).getTextPrimary();
        long background = appTheme.getColors(composer, 6).getBackground();
        o0_2.a_2 colorCompanion = o0_2.b;
        // Text primary fills two slots and text secondary fills four, with background and accent
        // once each. getColors is called again for each value.
        Q_2 colors = textFieldDefaults.f(textColor, 0L, background, appTheme.getColors(composer, 6).getAccent(), 0L, colorCompanion.e(), colorCompanion.e(), colorCompanion.e(), 0L, 0L, 0L, 0L, appTheme.getColors(composer, 6).getTextPrimary(), 0L, 0L, appTheme.getColors(composer, 6).getTextSecondary(), appTheme.getColors(composer, 6).getTextSecondary(), 0L, 0L, appTheme.getColors(composer, 6).getTextSecondary(), appTheme.getColors(composer, 6).getTextSecondary(), composer, 14352384, 0, 48, 421650);
        composer.P();
        return colors;
    }
}
