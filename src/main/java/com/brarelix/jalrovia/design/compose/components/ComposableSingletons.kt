/*
 * Holds prebuilt composable lambdas for the components in this package, grouped into one nested
 * object per component: slot contents such as tinted or clear icons, calls that render a component
 * with fixed sample arguments, and several lambdas that emit nothing. Each field is created once,
 * when its object is first loaded, by composableLambdaInstance with a fixed integer key, so every
 * composition that reads the field gets the same instance instead of a new lambda. Every body
 * follows one pattern: test the $changed bits and the composer's skipping flag, open a trace
 * section only while tracing is on, emit the content, close the section, or else skip the whole
 * group. The fields are var, so reassigning one changes what any later reader passes on, including
 * lambda_7 in NewTemplateEditScreenKt.
 */
package com.brarelix.jalrovia.design.compose.components

import N.e_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.o0_2
import com.brarelix.jalrovia.design.R
import app.theme.AppColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import r.j_2

// Shared composable lambdas (content slots and previews) for the components in this package.
internal object ComposableSingletons {
  /**
   * Groups the single slot lambda that goes with Diamond.
   */
  internal object DiamondKt {
    /**
     * Takes a d_2 scope but never reads it and emits no UI, so a caller that uses it as a slot
     * gets empty content; only the trace calls run.
     */
    var lambda_1: Function3<d_2, Composer, Int, Any?> =
        composableLambdaInstance(
            -1281379738, false,
            { scope: d_2, `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1010001 != 0b10000 || !`$composer`.skipping) {
                // The mask 0b1010001 (81) keeps bits 0, 4 and 6 of $changed. With $changed = 16
                // the result is 16, equal to 0b10000, so the body is skipped if the composer is
                // also skipping. With $changed = 17 the result is 17 and the body runs. A composer
                // that is not skipping runs the body whatever the bits are.
                if (isTraceInProgress()) {
                  // The key here is the same number given to composableLambdaInstance, followed by
                  // $changed, -1 as passed, and a label naming this lambda and its source
                  // location. The call is made only while a trace is in progress.
                  traceEventStart(
                      -1281379738,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$DiamondKt.lambda-1.<anonymous> (Diamond.kt:15)",
                  )
                }
                // Closes the section opened above. The guard must match the one before
                // traceEventStart so that begin and end stay paired; nothing is emitted between
                // them here, so the section is empty.
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                // Reached only when the masked bits match and the composer is skipping.
                // skipToGroupEnd moves the composer past this lambda's group, so the content from
                // the last run is kept instead of being recomposed.
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }

  /**
   * Groups an icon slot for DoubleDiamondVariant and a lambda that renders DoubleDiamondVariant
   * itself.
   */
  internal object DoubleDiamondVariantKt {
    /**
     * Slot content that draws the concierge drawable tinted with the theme's icon colour; the d_2
     * scope it receives is not used.
     */
    var lambda_1: Function3<d_2, Composer, Int, Any?> =
        composableLambdaInstance(
            -1581539809, false,
            { scope: d_2, `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1010001 != 0b10000 || !`$composer`.skipping) {
                // Opens the trace section only during tracing, keyed by the same number as the
                // lambda instance above.
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1581539809,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$DoubleDiamondVariantKt.lambda-1.<anonymous> (DoubleDiamondVariant.kt:56)",
                  )
                }
                // The painter comes from e_2.d applied to the concierge drawable. ColorFilter.tint
                // replaces the drawable's colours with JalroviaTheme's iconTint, so the icon
                // follows the theme instead of its own colours. The theme is read through
                // $composer, which is why this must run inside composition. The trailing integers
                // are passed unchanged.
                Image(
                    e_2.d(R.drawable.ic_concierge, `$composer`, 0),
                    "",
                    null,
                    null,
                    null,
                    0.0f,
                    ColorFilter.tint(JalroviaTheme.instance.colors(`$composer`, 6).iconTint),
                    `$composer`,
                    56,
                    60,
                )
                // Ends the trace section after the Image, so the section covers the image's
                // composition.
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                // Skips this group when nothing flagged a change and the composer allows skipping,
                // so the Image is not rebuilt.
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Takes no scope, only the composer and change flags, and renders DoubleDiamondVariant with
     * its first argument left null.
     */
    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -663346173, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                // For the two-parameter lambdas the mask is 0b1011 (11), keeping bits 0, 1 and 3.
                // With $changed = 2 the result is 2, equal to 0b10, so a skipping composer skips
                // the body. With $changed = 3 the result is 3, and with $changed = 10 it is 10, so
                // the body runs in both cases.
                if (isTraceInProgress()) {
                  traceEventStart(
                      -663346173,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$DoubleDiamondVariantKt.lambda-2.<anonymous> (DoubleDiamondVariant.kt:82)",
                  )
                }
                // The trailing 0 and 1 are passed unchanged, after the composer.
                DoubleDiamondVariant(null, `$composer`, 0, 1)
                // Closes the section after DoubleDiamondVariant has been emitted.
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }

  /**
   * Groups a clear-icon slot for NameEntryItem and two lambdas that render NameEntryItem with
   * fixed text.
   */
  internal object NameEntryItemKt {
    /**
     * Builds the clear icon on a themed background; PhoneEntryItemKt.lambda_1 holds an identical
     * body.
     */
    var lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -2086840793, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -2086840793,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NameEntryItemKt.lambda-1.<anonymous> (NameEntryItem.kt:90)",
                  )
                }
                // The background colour comes from AppColors.instance. Its shape is the result of
                // j_2.c applied to the corner size read from JalroviaTheme's shapes, so the
                // background's outline follows the theme's corners.
                val modifier =
                    Modifier.background(
                        AppColors.instance.background,
                        j_2.c(
                            JalroviaTheme.instance.shapes(`$composer`, 6).cornerSize,
                        ),
                    )
                // Draws the ic_clear drawable, obtained through e_2.d, over the modifier built
                // above, tinted with JalroviaTheme's iconTint. The content description is an empty
                // string.
                Icon(
                    e_2.d(R.drawable.ic_clear, `$composer`, 0),
                    "",
                    modifier,
                    JalroviaTheme.instance.colors(`$composer`, 6).iconTint,
                    `$composer`,
                    56,
                    0,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Renders NameEntryItem with a two-word value and the label "First Name", a no-op callback,
     * and false and null for the remaining options.
     */
    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1329998993, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1329998993,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NameEntryItemKt.lambda-2.<anonymous> (NameEntryItem.kt:115)",
                  )
                }
                // The callback passed in fourth position does nothing, so changes reported through
                // it are dropped and the shown value stays fixed. The trailing integers are passed
                // unchanged.
                NameEntryItem(
                    "john smith",
                    "First Name",
                    null,
                    {},
                    null,
                    false,
                    null,
                    `$composer`,
                    3126,
                    116,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Same call as lambda_2 except the first argument is a single word, so the two lambdas show
     * the same field with a shorter and a longer value.
     */
    var lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -840266087, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -840266087,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NameEntryItemKt.lambda-3.<anonymous> (NameEntryItem.kt:121)",
                  )
                }
                // Only the first string differs from lambda_2; every other argument, including the
                // trailing integers, is the same.
                NameEntryItem(
                    "John",
                    "First Name",
                    null,
                    {},
                    null,
                    false,
                    null,
                    `$composer`,
                    3126,
                    116,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }

  /**
   * Groups seven lambdas for NewTemplateEditScreen. Lambdas 1 to 6 emit nothing, and lambda_7
   * renders the screen using lambdas 4 to 6 as slot contents.
   */
  internal object NewTemplateEditScreenKt {
    /**
     * Emits no UI; its body only opens and closes a trace section when tracing is on. lambda_2 and
     * lambda_3 below have the same form with their own keys.
     */
    var lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1500920906, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1500920906,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-1.<anonymous> (NewTemplateEditScreen.kt:40)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -2144923748, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -2144923748,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-2.<anonymous> (NewTemplateEditScreen.kt:41)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    var lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1224109882, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1224109882,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-3.<anonymous> (NewTemplateEditScreen.kt:42)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Empty content like lambda_1. lambda_7 passes it, with lambda_5 and lambda_6, as slot
     * arguments, so those slots of the screen render nothing.
     */
    var lambda_4: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1181215947, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      1181215947,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-4.<anonymous> (NewTemplateEditScreen.kt:127)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    var lambda_5: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -328422595, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -328422595,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-5.<anonymous> (NewTemplateEditScreen.kt:128)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    var lambda_6: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -755692324, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -755692324,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-6.<anonymous> (NewTemplateEditScreen.kt:129)",
                  )
                }
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Renders NewTemplateEditScreen with sample title, body and button text, no-op callbacks and
     * the three empty slot lambdas of this object.
     */
    var lambda_7: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1779755695, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      1779755695,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$NewTemplateEditScreenKt.lambda-7.<anonymous> (NewTemplateEditScreen.kt:121)",
                  )
                }
                // lambda_4, lambda_5 and lambda_6 are read from their var fields each time this
                // body runs, so reassigning any of them changes the slot content on the next
                // composition. The colour argument is the result of o0_2.b.c(). The trailing
                // integers are passed unchanged.
                NewTemplateEditScreen(
                    null,
                    null,
                    null,
                    {},
                    "Hello world!",
                    "This is a NEW template edit screen",
                    {},
                    "CTA Button",
                    false,
                    lambda_4,
                    lambda_5,
                    lambda_6,
                    o0_2.b.c(),
                    false,
                    `$composer`,
                    920349696,
                    3510,
                    7,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }

  /**
   * Groups a clear-icon slot for PhoneEntryItem and two lambdas that render PhoneEntryItem with
   * fixed sample data.
   */
  internal object PhoneEntryItemKt {
    /**
     * Same body as NameEntryItemKt.lambda_1: the ic_clear icon tinted with iconTint on a
     * background shaped from the theme's corner size.
     */
    var lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1358239288, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1358239288,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$PhoneEntryItemKt.lambda-1.<anonymous> (PhoneEntryItem.kt:121)",
                  )
                }
                // Background colour from AppColors.instance, shape from j_2.c applied to
                // JalroviaTheme's corner size, as in the name entry item.
                val modifier =
                    Modifier.background(
                        AppColors.instance.background,
                        j_2.c(
                            JalroviaTheme.instance.shapes(`$composer`, 6).cornerSize,
                        ),
                    )
                Icon(
                    e_2.d(R.drawable.ic_clear, `$composer`, 0),
                    "",
                    modifier,
                    JalroviaTheme.instance.colors(`$composer`, 6).iconTint,
                    `$composer`,
                    56,
                    0,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Renders PhoneEntryItem with a fixed number, a code, a label, two no-op callbacks and a list
     * of two codes.
     */
    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -2083766951, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -2083766951,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$PhoneEntryItemKt.lambda-2.<anonymous> (PhoneEntryItem.kt:149)",
                  )
                }
                // Both callbacks do nothing, so edits to the number or code are not stored and the
                // item keeps showing the values passed here. The list holds two entries, and the
                // code passed second is not one of them.
                PhoneEntryItem(
                    "123456789",
                    "+00",
                    "Mobile phone",
                    {},
                    {},
                    listOf("+61", "+64"),
                    `$composer`,
                    224694,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Passes exactly the same arguments as lambda_2, so both lambdas render identical output under
     * different keys.
     */
    var lambda_3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1713789423, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      1713789423,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$PhoneEntryItemKt.lambda-3.<anonymous> (PhoneEntryItem.kt:164)",
                  )
                }
                PhoneEntryItem(
                    "123456789",
                    "+00",
                    "Mobile phone",
                    {},
                    {},
                    listOf("+61", "+64"),
                    `$composer`,
                    224694,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }

  /**
   * Groups the icon slots for the success snack bar: one for the success icon and one for the
   * warning icon.
   */
  internal object SuccessSnackBarKt {
    /**
     * Emits the success icon by delegating to showSuccessIcon.
     */
    var lambda_1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1460532173, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      1460532173,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$SuccessSnackBarKt.lambda-1.<anonymous> (SuccessSnackBar.kt:52)",
                  )
                }
                // Passes 0 as the change flags, so showSuccessIcon treats none of its inputs as
                // already known.
                showSuccessIcon(`$composer`, 0)
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                `$composer`.skipToGroupEnd()
              }
            },
        )

    /**
     * Emits the warning icon by delegating to showWarningIcon.
     */
    var lambda_2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -387790892, false,
            { `$composer`: Composer, `$changed`: Int ->
              if (`$changed` and 0b1011 != 0b10 || !`$composer`.skipping) {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -387790892,
                      `$changed`,
                      -1,
                      "com.brarelix.jalrovia.design.compose.components.ComposableSingletons\$SuccessSnackBarKt.lambda-2.<anonymous> (SuccessSnackBar.kt:72)",
                  )
                }
                // Passes 0 as the change flags, in the same way as the success icon above.
                showWarningIcon(`$composer`, 0)
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              } else {
                // Skips the warning icon's group when nothing changed and the composer is
                // skipping.
                `$composer`.skipToGroupEnd()
              }
            },
        )
  }
}
