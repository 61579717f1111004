/*
 * Lays out a line chart from the canvas size: five grid lines, a curve with dots revealed up to an
 * animated progress fraction, and optional labels beneath it. Values scale against maxVal, so the
 * largest sits at the top. Each label is placed at the value index stored at the same position in
 * indices.
 */
package app.ui

/** Draws a line chart: grid lines, the animated curve with its points and optional x-axis labels. */
class GraphCanvasDrawer(
    val values: List<Float>, val paddingDp: Float, val items: List<N0.G_2?>,
    val showLabels: Boolean, val labelOffset: Float, val lineColor: Long,
    val curveColor: Long, val progressState: T.U0_2,
    val indices: List<Int>
) : Function1<o0.d_2, Unit> {
    override operator fun invoke(p: o0.d_2) {
        val maxVal = Y4.o_2.h1(values)?.let { S0.D_2.V(it, 1f) } ?: 1f
        val padPx = p.y(paddingDp)
        // Each item's c packs width in the high 32 bits and height in the low 32 bits; for example
        // (120 shl 32) or 40 gives height 40, and the tallest label sets the reserved bottom
        // space.
        val maxLabelHeight = items.filterNotNull().maxOfOrNull { (it.c and 0xffffffffL).toInt() } ?: 0
        val bottomPad = if (showLabels) p.y(labelOffset) + maxLabelHeight else p.y(4f)
        val height = l0.f_2.b(p.d()) - bottomPad
        val chartWidth = l0.f_2.d(p.d()) - 2f * padPx
        // Dividing by at least 1 avoids a division by zero for a one-value list; 300 wide with 4
        // values gives steps of 100.
        val stepWidth = chartWidth / (values.size - 1).coerceAtLeast(1)
        repeat(5) { i -> val hy = height - (i * height / 4f); val start = S3.g_2.f(padPx, hy); val end = S3.g_2.f(padPx + chartWidth, hy)
        o0.d_2.Z(p, lineColor, start, end, 1f, 0, null, 0, 496)
        }
        val accentEnd = curveColor
        if (values.size >= 2) {
        val progress = (progressState.value as Number).toFloat()
        // Truncates progress to a whole index, so 0.5 across 5 values gives 2; the floor of 1
        // keeps lastIdx + 1 at 2 or more even at progress 0.
        val lastIdx = (progress * (values.size - 1).toFloat()).toInt().coerceAtLeast(1)
        val path = m0.O_2.h()
        // y is inverted so larger values sit higher: value 5 with maxVal 10 and height 200 gives y
        // = 100; the first point goes to moveTo and later ones to path.d.
        Y4.o_2.w1(values, lastIdx + 1).forEachIndexed { i, v -> val x = padPx + i * stepWidth; val y = height - ((v as Number).toFloat() / maxVal * height); if (i == 0) path.a.moveTo(x, y) else path.d(x, y) }
        val strokeW = 2.5f
        o0.d_2.Q(p, path, accentEnd, 0f, o0.h_2(strokeW, 0f, 1, 0, 26), 52)
        Y4.o_2.w1(values, lastIdx + 1).forEachIndexed { i, v -> val x = padPx + i * stepWidth; val y = height - ((v as Number).toFloat() / maxVal * height); o0.d_2.a0(p, accentEnd, 3f, S3.g_2.f(x, y), null, 0, 120) }
        } else {
        val x = l0.f_2.d(p.d()) / 2f
        val h_norm = (Y4.o_2.V0(values) as Number).toFloat() / maxVal * height
        o0.d_2.a0(p, accentEnd, 3f, S3.g_2.f(x, height - h_norm), null, 0, 120)
        }
        if (showLabels) items.forEachIndexed { j, result -> result?.let {
        val index = indices[j]
        val xPos = if (values.size == 1) l0.f_2.d(p.d()) / 2f else index * stepWidth + padPx
        val labelSize = it.c
        val labelWidth = (labelSize shr 32).toInt().toFloat()
        // Keeps the centred label inside the canvas: xPos 10 with a 60-wide label gives -20, which
        // is clamped to 0.
        val centeredX = S0.D_2.Z(xPos - labelWidth / 2f, 0f, S0.D_2.V(l0.f_2.d(p.d()) - labelWidth, 0f))
        val topLeft = S3.g_2.f(centeredX, p.y(labelOffset) + height)
        val labelColor = m0.u_2.g
        val layoutInput = it.a_3
        val style = layoutInput.b
        val spanStyle = style.a
        val shadow = spanStyle.n
        val drawContext = p.E()
        // The value read here is handed to X1.d_2.x in the finally block, so that call runs even
        // when drawing the label throws.
        val previousSize = drawContext.j()
        drawContext.e().m()
        try {
            val transform = drawContext.a as D2.i_2
            transform.A(l0.c_2.d(topLeft), l0.c_2.e(topLeft))
            val paragraph = it.b
            val labelHeight = (labelSize and 0xffffffffL).toInt()
            // Clip when the text overflows its layout bounds
            if (((labelSize shr 32).toInt() < paragraph.d || paragraph.c || labelHeight < paragraph.e) && !S0.t_2.L(layoutInput.f, 3)) {
                transform.k(0f, 0f, labelWidth, labelHeight.toFloat(), 1)
            }
            val brush = spanStyle.a.c()
            val decoration = spanStyle.m
            val drawStyle = spanStyle.p
            var color = labelColor
            // 16L is the packed value of an unspecified color
            if (brush != null && color == 16L) {
                var alpha = Float.NaN
                if (alpha.isNaN()) alpha = spanStyle.a.a()
                paragraph.h(p.E().e(), brush, alpha, shadow, decoration, drawStyle, 3)
            } else {
                if (color == 16L) color = style.b()
                paragraph.g(p.E().e(), S0.s_2.y0(Float.NaN, color), shadow, decoration, drawStyle, 3)
            }
        } finally {
            X1.d_2.x(drawContext, previousSize)
        }
        } }
    }

    }
