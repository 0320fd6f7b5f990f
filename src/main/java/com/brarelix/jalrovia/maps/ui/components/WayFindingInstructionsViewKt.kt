/*
 * Shows a map wayfinding journey one instruction at a time, with step navigation, close handling
 * and journey analytics. WayFindingInstructionsView takes the map controller and camera state
 * machine from composition locals. On first composition it starts the instructions and shows step
 * 0. It then passes the controller's instruction texts to InstructionStepper. The stepper keeps
 * its own index and reports each move back, so the view records the index, logs the step and
 * processes that instruction on the map. A caller sets the shared isClose flag to ask for closing;
 * the view closes at once on the last step and otherwise asks for confirmation.
 */
package com.brarelix.jalrovia.maps.ui.components

import app.alert.AlertData
import app.alert.AlertDataHolder

import app.theme.AppTheme
import app.theme.ThemeColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brarelix.jalrovia.design.compose.components.Button
import com.brarelix.jalrovia.design.compose.components.showAlertDialog
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.stores.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val sampleInstructions = listOf(
    "Go to escalators",
    "Take the escalators down to level 1",
    "Turn right at Maple Audio",
    "Go to escalators",
    "Take the escalators down to level 1",
    "Turn right at Maple Audio",
    "Go to escalators",
    "Take the escalators down to level 1",
    "Turn right at Maple Audio",
    "Arrived Robin"
)

@Composable
fun WayFindingInstructionsView(isClose: MutableState<Boolean>){
    val scope = rememberCoroutineScope()
    val mapController = LocalMapController.current
    val stateMachine = LocalMapCameraState.current
    // These mirror the stepper's position so the close effect can tell whether the user is already
    // on the final step.
    var isLastInstruction by remember{ mutableStateOf(false)}
    var currentIndex by remember {  mutableStateOf(0) }
    val context = LocalContext.current
    // Built once and remembered, so the alert callbacks keep the controller, state machine and
    // flag from the first composition. Both buttons set isClose back to false, so a later true
    // value changes the effect key again and re-runs the close check.
    val alertState = remember {
        AlertDataHolder().apply {
            setData(
                AlertData(
                    title = context.getString(R.string.are_you_sure),
                    confirmCaption = context.getString(R.string.yes),
                    onConfirm = {
                        clear()
                        isClose.value = false
                        stateMachine.handleEvent(MapEvent.Close)
                        mapController.wayFinding?.analyticsHelper?.cancelJourney()
                    },
                    dismissCaption = context.getString(R.string.no),
                    onDismiss = {
                        isClose.value = false
                        clear()
                    }
                ),
            )
        }
    }
    // Re-runs whenever the close flag changes and acts only when it is true. Example: with 10
    // instructions and currentIndex 9, it closes and cancels the journey without asking. With no
    // wayFinding the size falls back to 0, the target index is -1, and the confirmation alert is
    // published instead.
    LaunchedEffect(isClose.value) {
        if(isClose.value){
            if(isLastInstruction || currentIndex == (mapController.wayFinding?.instructionTexts?.size ?: 0) - 1){
                stateMachine.handleEvent(MapEvent.Close)
                mapController.wayFinding?.analyticsHelper?.cancelJourney()
            }else{
                alertState.publish()
            }

        }
    }
    // Keyed on Unit, so it runs once per entry into composition. Step 0 is processed only after
    // startInstructions and a 500 ms delay, and the journey start is logged after that.
    LaunchedEffect(Unit){
        scope.launch {
            mapController.wayFinding?.startInstructions()
            delay(500)
            mapController.wayFinding?.processInstruction(
                0,
                mapController.scaleFactor,
                mapController.zoomRatio
            )
            mapController.wayFinding?.analyticsHelper?.startJourney()
        }
    }
    // Renders whatever alert alertState currently holds; publish() in the close effect is what
    // makes the confirmation appear.
    showAlertDialog(alertState)
    // Nothing is rendered when wayFinding or its instruction list is null. The stepper always
    // starts at index 0, the same step the startup effect processes.
    mapController.wayFinding?.instructionTexts?.let { instructions ->
        InstructionStepper(
            instructions = instructions,
            currentInstructionIndex = 0,
            onSelected = { index ->
                mapController.wayFinding?.analyticsHelper?.moveToStep(index + 1)
                currentIndex = index
                isLastInstruction = index == instructions.size - 1
                scope.launch {
                    // Runs in the composable's scope, so the map update happens outside the click
                    // handler. Analytics above gets a 1-based step number, for example index 2 is
                    // logged as step 3.
                    mapController.wayFinding?.processInstruction(
                        index,
                        mapController.scaleFactor,
                        mapController.zoomRatio
                    )
                }
            },
            onFinish = {
                stateMachine.handleEvent(MapEvent.Close)
                mapController.wayFinding?.analyticsHelper?.completeJourney()
            },
        )
    }
}

/**
 * Primary-tinted left arrow used as the stepper's "previous" control.
 */
@Composable
fun ChevronLeft(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_chevron_left_24px),
        contentDescription = stringResource(R.string.content_description_icon_left),
        modifier = modifier,
        colorFilter = ColorFilter.tint(ThemeColors.Primary)
    )
}
/**
 * Primary-tinted right arrow used as the stepper's "next" control.
 */
@Composable
fun ChevronRight(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_chevron_right_24px),
        contentDescription = stringResource(R.string.content_description_icon_right),
        modifier = modifier,
        colorFilter = ColorFilter.tint(ThemeColors.Primary)
    )
}

/**
 * Holds the selected step locally and calls onSelected only when the index really changes; the two
 * chevrons and the Finish button are its only inputs.
 */
@Composable
private fun InstructionStepper(
    modifier: Modifier = Modifier,
    instructions: List<String>,
    currentInstructionIndex: Int = 0,
    onSelected: (Int) -> Unit,
    onFinish: () -> Unit) {

    val size = instructions.size
    // remember means currentInstructionIndex is read only on first composition; later changes to
    // the argument do not move the stepper.
    var currentIndex by remember{ mutableIntStateOf(currentInstructionIndex) }
    var previousIndex by remember{ mutableIntStateOf(currentInstructionIndex)}
    val density = LocalDensity.current
    // Room for two lines of instruction text, scaled with the user's font scale
    val instructionHeight = (AppTheme.typography.body.lineHeight.value.dp * 2) * density.fontScale

    // Stops at the last index, so onSelected never gets an out-of-range value. With size 10 and
    // index 9, 10 < 10 fails and nothing happens.
    fun showNext() {
        if (currentIndex + 1 < size) {
            previousIndex = currentIndex
            currentIndex += 1
            onSelected(currentIndex)
        }
    }

    // Stops at index 0 for the same reason in the other direction.
    fun showPrevious() {
        if (currentIndex > 0) {
            previousIndex = currentIndex
            currentIndex -= 1
            onSelected(currentIndex)
        }
    }

    Column(
        modifier = modifier
            .padding(horizontal = AppTheme.spacings.large)
            .padding(top = AppTheme.spacings.small, bottom = AppTheme.spacings.medium)
    ) {
        // Shows a 1-based position, so index 0 of 10 instructions is passed to the string as 1 and
        // 10.
        Text(
            text = stringResource(
                R.string.step,
                currentIndex + 1,
                size
            ),
            color = ThemeColors.Text,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.label,
        )
        // With an empty list this row is skipped, so instructions[currentIndex] is never read out
        // of range.
        if (currentIndex < size) {
            Row(
                modifier = modifier.fillMaxWidth().padding(vertical = AppTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = modifier
                        .weight(1f)
                ) {
                    // At the first step the arrow is only made transparent, so it can still be
                    // clicked; showPrevious then does nothing.
                    ChevronLeft(
                        modifier = modifier
                            .padding(end = AppTheme.spacings.small)
                            .clickable { showPrevious() }
                            .alpha(if (currentIndex == 0) 0f else 1f))
                    // The two-line minimum height stops the row from shrinking below two lines
                    // when a step has short text.
                    Text(
                        text = instructions[currentIndex],
                        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = instructionHeight),
                        color = ThemeColors.Text,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                }
                // Transparent on the last step, where a click reaches showNext and is ignored.
                ChevronRight(
                    modifier = modifier
                        .padding(start = AppTheme.spacings.small)
                        .clickable { showNext() }
                        .alpha(if (currentIndex + 1 == size) 0f else 1f))
            }
        }
        // Appears only on the last step. With an empty list, 0 + 1 never equals 0, so no Finish
        // button is shown.
        if (currentIndex + 1 == size) {
            Button(text = stringResource(R.string.finish), onClick = { onFinish() })
        }
    }
}
