/*
 * Draws a painter image arrow that loops endlessly along a caller-supplied Path and turns to
 * follow the path's direction. AnimatedPathArrow measures the path, animates a travelled distance
 * from zero to the path length, and wraps the point and tangent at that distance in a derived
 * state. The Canvas draw lambda passes that state, the rotation, the parent offset and the arrow
 * size to drawArrowOnCanvas. That function stacks canvas transforms, draws the image and then
 * unwinds the transforms. In preview mode the path itself is also stroked.
 */
package com.brarelix.jalrovia.maps.ui.animations

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat

import com.brarelix.jalrovia.stores.R

import kotlin.math.PI
import kotlin.math.atan2

// Create a simple Path
private val arrowPath = Path().apply {
    moveTo(0f, 0f)
    lineTo(0f, 200f)
    lineTo(500f, 800f)
    lineTo(800f, 500f)
    lineTo(600f, 600f)
    lineTo(500f, 0f)
    lineTo(0f, 0f)
}

/**
 * 画箭头
 */
private fun drawArrowOnCanvas(
    rotation: Float,
    parentLocation: Offset,
    isInspectionMode: Boolean,
    path: Path,
    tipAndTangent: State<Pair<Offset, Offset>>,
    arrowWidth: Float,
    arrowHeight: Float,
    arrowImage: Painter,
    drawScope: DrawScope,
) {

    // 在定义的中心旋转
    val center = drawScope.center
    // 先备份一下原来的Canvas状态
    val drawContext = drawScope.drawContext
    // The size is kept here and written back at the end, so the transforms below leave the draw
    // context's size as it was.
    val saveCanvasSize = drawContext.size

    // 一般的坐标，从上面往下面旋转，y轴是向下的，所以右边往下是顺时针旋转
    drawContext.canvas.save()
    // Path and arrow turn together by rotation degrees about the canvas center, and the save just
    // above lets restore undo this turn.
    drawContext.transform.rotate(rotation, center)

    // 按父布局的位置反向平移
    drawContext.transform.translate(-parentLocation.x, -parentLocation.y)

    // 预览模式下画出路径
    if (isInspectionMode) {
        drawScope.drawPath(
            path,
            color = Color.Black,
            style = Stroke(width = 1.0f)
        )
    }
    // 箭头中心对准路径上的点
    val tip = tipAndTangent.value.first
    val tangent = tipAndTangent.value.second
    // Half the arrow size is taken off so that the image's center lands on the path point; for
    // example, tip (100, 40) with a 4 by 4 arrow gives a top-left corner at (98, 38).
    val arrowOffsetX = tip.x - arrowWidth / 2
    val arrowOffsetY = tip.y - arrowHeight / 2
    drawContext.transform.translate(arrowOffsetX, arrowOffsetY)
    // The tangent is turned into degrees, so the arrow's own right-pointing axis is lined up with
    // the direction of travel.
    val angle = angleDegrees(tangent)
    drawScope.withTransform({
        // 以箭头中心按切线角度旋转
        rotate(angle, pivot = Offset(arrowWidth / 2, arrowHeight / 2))
    }) {
        // 画一个箭头
        with(arrowImage) {
            // The painter fills the given size from the current origin, which the translation
            // above has moved to the arrow's top-left corner.
            draw(size = Size(arrowWidth, arrowHeight))
        }
    }
    // This undoes the arrow offset and then the parent shift, in the reverse of the order they
    // were applied.
    drawContext.transform.translate(-arrowOffsetX, -arrowOffsetY)

    drawContext.transform.translate(parentLocation.x, parentLocation.y)
    //再把旋转的状态恢复回来
    drawContext.canvas.restore()
    drawContext.size = saveCanvasSize
}
/**
 * 沿路径循环移动的箭头动画
 * */
@Composable
fun AnimatedPathArrow(
    path: Path,
    parentLocation: Offset = Offset.Zero,
    rotation: Float = 0f,// 旋转的角度
    arrowScale: Float = 1f,
    durationMillis: Int = 3000,
) {
    // 检测预览模式
    val isInspectionMode = LocalInspectionMode.current
    val arrowImage = painterResource(R.drawable.ic_blue_white_arrow_a_outlined)
    // 箭头大小,默认
    val arrowWidth = 4f * arrowScale
    val arrowHeight = 4f * arrowScale
    // 测量Path
    val pathMeasure = remember(path) { PathMeasure().apply { setPath(path, false) } }
    val infiniteTransition = rememberInfiniteTransition(label = "Path infinite transition")
    // The distance runs linearly from 0 to the path length and jumps back to 0 each cycle; with a
    // length of 1200 and 3000 ms, it reaches 600, the midpoint, at 1500 ms.
    val pathProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = pathMeasure.length,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Single Arrow Animation"
    )

    // 当前进度对应的位置和切线
    val tipAndTangent = remember(pathMeasure) {
        // pathProgress is read only inside this lambda, and the lambda's value is read only in
        // onDraw, so each animation frame redraws the Canvas without recomposing.
        derivedStateOf {
            val tip = pathMeasure.getPosition(pathProgress)
            val tangent = pathMeasure.getTangent(pathProgress)
            tip to tangent
        }
    }

    Canvas(
        modifier = Modifier.fillMaxSize(), // 填充屏幕为画布
        onDraw = {
            drawArrowOnCanvas(
                rotation,
                parentLocation,
                isInspectionMode,
                path,
                tipAndTangent,
                arrowWidth,
                arrowHeight,
                arrowImage,
                drawScope = this, // 提供绘图上下文
            )
        }
    )
}

/**
 * atan2 takes y first and gives radians in -π to π; for example, tangent (0, 1), pointing down on
 * screen, gives 90 degrees and tangent (-1, 0) gives 180 degrees.
 */
private fun angleDegrees(offset: Offset): Float {
    return atan2(offset.y, offset.x) * 180f / PI.toFloat()
}
