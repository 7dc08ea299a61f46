/*
 * Draws a round speed gauge. onMeasure turns the measure specs into a centre, a radius and the
 * radii derived from it. onDraw then paints, back to front, two background disks, a ring of ticks
 * with numbers, a progress arc, an arrow pointer, a centre ring and two lines of text. The arc and
 * the pointer both follow sweepAngle, and the number text shows valText. The fields are plain vars
 * and nothing here calls invalidate when they change. mArcRect is assigned only in onMeasure, so a
 * measure pass must come before drawing.
 */
package com.calbeto.wifisurfing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class SurfingView : View {

    /**
     * This is the only constructor, and its AttributeSet is non-null, as in layout inflation;
     * Kotlin rejects a null attribute set.
     */
    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Zero until onMeasure runs, and onMeasure uses zero to detect that geometry has not been
     * computed yet.
     */
    var mWidth: Int = 0
    var mHeight: Int = 0

    // 圆心坐标
    var mCx: Int = 0
    var mCy: Int = 0

    // 圆半径
    var radius: Int = 0
    /**
     * bgRadius1 equals radius and bgRadius2 is 90% of it, truncated. outPace is the band between
     * them, e.g. radius 205 gives 184 and 21. That band sets the arc's stroke width and the text
     * offsets.
     */
    var bgRadius1: Int = 0
    var bgRadius2: Int = 0
    var outPace: Int = 0

    // 上方仪表盘半径
    var radiusDial: Int = 0

    // 速度相关参数
    var sweepAngle: Float = 0f // 进度对应的弧度
    var realVal: Float = 0f    // 上方仪表盘当前的数值

    /**
     * Shared by the arc, the pointer, the centre disk and the number text, so one change recolours
     * all four.
     */
    var arcColor: Int = Color.parseColor("#52DF6D")

    // 圆形背景Paint
    var roundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * bgRound1 fills the outer disk. bgRound2 fills the inner disk and the hole of the centre
     * ring.
     */
    var bgRound1: Int = Color.parseColor("#11352A")
    var bgRound2: Int = Color.parseColor("#050B15")


    // 刻度
    // 每两个刻度的夹角
    var sRotateDegree: Float = 0f
    // 上方仪表盘表盘刻度数字大小
    var textSizeDial: Float = 22f
    // 上方仪表盘浮点数刻度范围
    var valRange: Float = 0f
    // 上方仪表盘整数刻度范围
    var valIntRange: Int = 0

    /**
     * Shared by ticks, tick numbers and the pointer triangle; onDraw sets its colour and stroke
     * before each use.
     */
    var pointerPaint: Paint = Paint()
    /**
     * Taken once in init from textSizeDial, so changing textSizeDial later changes neither the
     * paint nor these metrics.
     */
    var pointerFontMetrics: Paint.FontMetrics?

    var arcPaint: Paint
    /**
     * Read by onDraw's drawArc. Drawing before onMeasure throws, because a lateinit property is
     * read before it is set.
     */
    lateinit var mArcRect: RectF
    var pointerPath: Path

    var labelPaint : Paint
    /**
     * Copied into labelPaint only in init; later changes to labelTextSize or labelTextColor do not
     * reach the paint.
     */
    var labelTextSize = 28f
    var labelTextColor = Color.parseColor("#A1ACB7")
    var labelFontMetrics: Paint.FontMetrics

    var textPaint: Paint
    /**
     * Read only in init, like labelTextSize.
     */
    var speedTextSize = 52f
    var textFontMetrics: Paint.FontMetrics

    /**
     * Runs after the property initialisers above it, so textSizeDial, labelTextSize and
     * speedTextSize already hold their values here.
     */
    init {
        pointerPaint.isAntiAlias = true
        pointerPaint.textSize = textSizeDial
        pointerPaint.textAlign = Paint.Align.CENTER
        pointerFontMetrics = pointerPaint.fontMetrics

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arcPaint.isAntiAlias = true
        pointerPath = Path()

        labelPaint = Paint()
        labelPaint.isAntiAlias = true
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.isFakeBoldText = true
        labelPaint.textSize = labelTextSize
        labelPaint.color = labelTextColor
        labelFontMetrics = labelPaint.fontMetrics

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
        textPaint.textSize = speedTextSize
        textFontMetrics = textPaint.fontMetrics


    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Geometry is computed while mWidth or mHeight is still zero, and again whenever a later
        // measure pass gives other sizes.
        if (0 == mWidth || 0 == mHeight || MeasureSpec.getSize(widthMeasureSpec) != mWidth ||
            MeasureSpec.getSize(heightMeasureSpec) != mHeight) {
            // 分别获取宽度、高度
            var minimumWidth = suggestedMinimumWidth
            var minimumHeight = suggestedMinimumHeight
            var width = MeasureSpec.getSize(widthMeasureSpec)
            var widthMode = MeasureSpec.getMode(widthMeasureSpec)
            // UNSPECIFIED takes the suggested minimum. AT_MOST takes the larger of size and
            // minimum. EXACTLY takes the size. With AT_MOST 300 and minimum 0 this gives 300.
            mWidth = when (widthMode) {
                MeasureSpec.UNSPECIFIED -> minimumWidth
                MeasureSpec.AT_MOST -> {
                    if (width >= minimumWidth) {
                        width
                    } else {
                        minimumWidth
                    }
                }
                MeasureSpec.EXACTLY -> width
                else -> width
            }

            var height = MeasureSpec.getSize(heightMeasureSpec)
            var heightMode = MeasureSpec.getMode(heightMeasureSpec)
            mHeight = when (heightMode) {
                MeasureSpec.UNSPECIFIED -> minimumHeight
                MeasureSpec.AT_MOST -> {
                    if (height >= minimumHeight) {
                        height
                    } else {
                        minimumHeight
                    }
                }
                MeasureSpec.EXACTLY -> height
                else -> height
            }

            mCx = mWidth / 2
            mCy = mHeight / 2

            // Uses half the shorter side so the gauge fits, e.g. 400x600 gives radius 200.
            radius = (if (mWidth<=mHeight) mWidth else mHeight)/2
            bgRadius1 = radius
            bgRadius2 = (radius * 0.9f).toInt()
            outPace = radius - bgRadius2
            // The ticks start at the edge of the inner disk, just inside the arc band.
            radiusDial = bgRadius2

            // The arc rect is inset by outPace/2 so a stroke outPace wide lies inside the square
            // of side 2*radius around the centre, e.g. 400x600 (radius 200, outPace 20) gives
            // (10, 110, 390, 490).
            val arcRadius = radius

            // 圆弧矩形
            mArcRect = RectF(
                (mCx - arcRadius + outPace / 2).toFloat(), (mCy - arcRadius + outPace / 2).toFloat(),
                (mCx + arcRadius - outPace / 2).toFloat(),
                (mCy + arcRadius - outPace / 2).toFloat()
            )
        }
    }


    // 箭头型指针
    var pointerLineDegree: Float = 135f
    /**
     * Index i gets a long tick and a number when i % dialStep is 0, so every tenth tick by
     * default.
     */
    var dialStep: Int = 10
    var maxVal: Float = 150f
    /**
     * The tick numbers read minVal + i: i 0 shows -50 and i 10 shows -40, one unit per tick
     * whatever the angle.
     */
    var minVal: Float = -50f
    var formatter: String = "%.0f"
    /**
     * Compared with the tick index i, not the number shown. i below 20 takes the lower colour, 20
     * to 80 the middle one, and above 80 the high one.
     */
    var lowDialLimit: Int = 20
    var highDialLimit: Int = 80
    var colorDialLower: Int = Color.parseColor("#5C6975")
    var colorDialMiddle: Int = Color.parseColor("#5C6975")
    var colorDialHigh: Int = Color.parseColor("#5C6975")

    var lengthLDial: Int = 16
    var lengthSDial: Int = 8
    var strokeLDial: Float = 3f
    var strokeSDial: Float = 1f

    /**
     * Copied from pointerLineDegree once, at construction. Changing pointerLineDegree later moves
     * the ticks and the pointer but not where the arc starts.
     */
    var arcStartDegree: Float = pointerLineDegree // 顺时针
    /**
     * Used both as the half-width of the pointer's base and as the centre disk's radius.
     */
    var centerRadius: Int = 20

    // 文字内容
    var labelText : String = "Mbps"
    var valText : String = ""

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // 绘制圆形
        canvas.save()
        roundPaint.style = Paint.Style.FILL
        roundPaint.color = bgRound1
        roundPaint.strokeWidth = 0f
        canvas.drawCircle(mCx.toFloat(), mCy.toFloat(), bgRadius1.toFloat(), roundPaint)
        roundPaint.color = bgRound2
        canvas.drawCircle(mCx.toFloat(), mCy.toFloat(), bgRadius2.toFloat(), roundPaint)
        canvas.restore()


        // 绘制上方仪表盘
        canvas.save()
        // Moves the origin to the centre, then rotates by pointerLineDegree, so each tick can be
        // drawn along the positive x axis.
        canvas.translate(mCx.toFloat(), mCy.toFloat())

        // 仪表盘指针起始位置
        canvas.rotate(pointerLineDegree)
        // Draws valIntRange + 1 ticks and turns the canvas sRotateDegree after each one. With both
        // at their defaults of 0, only the tick for i = 0 is drawn.
        for (i in 0..valIntRange) {
            if (i < lowDialLimit) {
                pointerPaint.color = colorDialLower
            } else if (i <= highDialLimit) {
                pointerPaint.color = colorDialMiddle
            } else {
                pointerPaint.color = colorDialHigh
            }
            if (i % dialStep == 0) {
                pointerPaint.strokeWidth = strokeLDial
                var rdRadius = radiusDial
                canvas.drawLine(
                    (rdRadius).toFloat(),
                    0f,
                    (rdRadius - lengthLDial).toFloat(),
                    0f,
                    pointerPaint
                )
                // 绘制文字
                val numText = minVal + i
                val strDialVal = String.format("%.0f", numText)
                // The number is moved inward past the tick and half its own width. It is then
                // rotated by minus the angle built up so far. For example, i 3 at 2.7 degrees has
                // built up 143.1, the text turns 216.9, and it ends upright.
                canvas.save()
                // 字体位置，居中
                canvas.translate(
                    (rdRadius - lengthLDial - strokeLDial - pointerPaint.measureText(
                        strDialVal
                    ) / 2).toInt()
                        .toFloat(), 0f
                )
                // 字体旋转
                canvas.rotate((360 - pointerLineDegree - i * sRotateDegree))
                // 垂直居中，计算字体中线与基线
                val baseline = 0 + (pointerFontMetrics!!.bottom - pointerFontMetrics!!.top) / 2 - pointerFontMetrics!!.bottom
                // Offsetting the baseline by (bottom - top)/2 - bottom puts the text's vertical
                // middle on the tick's line.
                canvas.drawText(strDialVal, 0f, baseline.toInt().toFloat(), pointerPaint)
                canvas.restore()
            } else {
                pointerPaint.strokeWidth = strokeSDial
                // A minor tick runs from radiusDial - 4 to radiusDial - 8 with the defaults, so it
                // sits inside the long tick's span.
                canvas.drawLine(
                    (radiusDial - (lengthLDial - lengthSDial) / 2).toFloat(),
                    0f,
                    (radiusDial - lengthSDial).toFloat(),
                    0f,
                    pointerPaint
                )
            }
            // 旋转画布
            canvas.rotate(sRotateDegree)
        }
        // Undoes the translation and every rotation made by the loop.
        canvas.restore()


        // 绘制进度条
        // 画外圆弧
        canvas.save()
        arcPaint.style = Paint.Style.STROKE
        arcPaint.color = arcColor
        // The stroke is outPace wide on a rect inset by outPace/2, so it covers exactly the band
        // from bgRadius2 to bgRadius1.
        arcPaint.strokeWidth = outPace.toFloat()
        arcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawArc(mArcRect, arcStartDegree, sweepAngle, false, arcPaint)
        // 画指针箭头
        canvas.save()
        canvas.translate(mCx.toFloat(), mCy.toFloat())
        // drawArc angles and canvas rotation both turn clockwise from the positive x axis. While
        // arcStartDegree equals pointerLineDegree, the pointer therefore points at the arc's end.
        canvas.rotate(pointerLineDegree+sweepAngle)


        pointerPaint.color = arcColor
        // The tip is at half the radius, e.g. 100 px for radius 200. The base runs 2 *
        // centerRadius across the centre.
        val startX = radius / 2
        // Emptied first, so each frame draws one triangle and not every earlier one too.
        pointerPath.reset()
        pointerPath.moveTo(startX.toFloat(), 0f)
        pointerPath.lineTo(0f, 0f - centerRadius)
        pointerPath.lineTo(0f, 0f + centerRadius)
        pointerPath.close()
        canvas.drawPath(pointerPath, pointerPaint)
        canvas.restore()

        // 画表盘中心圆形
        canvas.save()
        roundPaint.style = Paint.Style.FILL
        roundPaint.color = arcColor
        roundPaint.strokeWidth = 0f
        canvas.drawCircle(mCx.toFloat(), mCy.toFloat(), centerRadius.toFloat(), roundPaint)

        roundPaint.style = Paint.Style.FILL
        roundPaint.color = bgRound2
        roundPaint.strokeWidth = 0f
        // Drawn over the filled disk, this leaves a ring, e.g. from radius 10 to 20 with the
        // default centerRadius.
        canvas.drawCircle(mCx.toFloat(), mCy.toFloat(), (centerRadius/2).toFloat(), roundPaint)


        // 绘制文字
        canvas.save()
        // 字体位置，居中
        canvas.translate(mCx.toFloat(), (mCy + radius - outPace * 3).toFloat())
        // The label's middle sits at mCy + radius - 3 * outPace, e.g. mCy + 140 for radius 200.
        val dyLabel = 0 + (labelFontMetrics.bottom - labelFontMetrics.top) / 2 - labelFontMetrics.bottom
        canvas.drawText(labelText, 0f, dyLabel.toInt().toFloat(), labelPaint)
        canvas.restore()

        canvas.save()
        // 字体位置，居中
        canvas.translate(mCx.toFloat(), mCy + radius - outPace * 2 - (textFontMetrics.bottom - textFontMetrics.top))
        // The value's middle sits one text height (bottom - top) above mCy + radius - 2 * outPace.
        val dyText = 0 + (textFontMetrics.bottom - textFontMetrics.top) / 2 - textFontMetrics.bottom
        textPaint.color = arcColor
        canvas.drawText(valText, 0f, dyText.toInt().toFloat(), textPaint)
        canvas.restore()

    }
}
