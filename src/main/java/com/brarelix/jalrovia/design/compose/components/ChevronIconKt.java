/*
 * Composable chevron icon. ChevronIcon reads changed and defaults to decide which parameters it
 * must resolve, where bit 1 of defaults stands for modifier and bit 2 for tint. It then either
 * skips its body or passes R.drawable.ic_chevron, the right-icon content description, a modifier
 * built from the caller's, and the tint to ImageKt.a. On both paths it registers a lambda that
 * re-enters through restartChevronIcon.
 */
package com.brarelix.jalrovia.design.compose.components;

import N.e_2;
import N.h_2;

import app.theme.ThemeColors;
import app.theme.AppTheme;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.u0_2;
import androidx.compose.ui.Modifier;

import com.brarelix.jalrovia.design.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ChevronIconKt {
    public static final void ChevronIcon(Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.g(-1171679655);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = changed | (restartComposer.Q(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int tintDefault = defaults & 2;
        if (tintDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.d(tint) ? 32 : 16;
        }
        // Worked case: with both parameters defaulted and changed 0, dirty is 54, and 54 & 91 =
        // 18, so the body is skipped when restartComposer.h() is true. If a modifier is passed and
        // Q returns true, dirty gets 4 instead of 2 and becomes 52. Then 52 & 91 = 16, and the
        // icon is drawn.
        if ((dirty & 91) == 18 && restartComposer.h()) {
            restartComposer.I();
        } else {
            // Defaults are resolved only when the body runs, so a skipped call keeps the arguments
            // it was given.
            if (modifierDefault != 0) {
                currentModifier = Modifier.a;
            }
            if (tintDefault != 0) {
                tint = ThemeColors.INSTANCE.getIconTint();
            }
            Modifier paddedModifier = PaddingKt.m(currentModifier, AppTheme.INSTANCE.getSpacing(restartComposer, 6).getSmall(), 0.0f, 0.0f, 0.0f, 14, null);
            ImageKt.a(e_2.d(R.drawable.ic_chevron, restartComposer, 0), h_2.a(R.string.content_description_icon_right, restartComposer, 0),
                    paddedModifier, null, null, 0.0f,
                    androidx.compose.ui.graphics.p0_2.a_2.b(androidx.compose.ui.graphics.p0_2.b, tint, 0, 2, null), restartComposer, 8,
                    56);
        }
        u0_2 scope = restartComposer.j();
        if (scope != null) {
            // Copied to locals because a Java lambda may only capture effectively final variables,
            // and both currentModifier and tint can be reassigned above.
            Modifier finalModifier = currentModifier;
            long finalTint = tint;
            scope.a((Function2<Composer, Integer, Unit>) (nextComposer, nextChanged) -> restartChevronIcon(finalModifier, finalTint, changed, defaults, nextComposer, (int) nextChanged));
        }
    }

    // Called by the recompose scope to draw the icon again
    private static final Unit restartChevronIcon(Modifier modifier, long tint, int changed, int defaults, Composer composer, int recomposeChanged) {
        // Sets bit 1 of the original changed before passing it through l0_2.a. Defaults is passed
        // unchanged, so defaulted parameters are resolved again on each restart.
        ChevronIcon(modifier, tint, composer, l0_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
