package app.ui.screens

/**
 * Draws one bar per element of values, with a row of index labels underneath. Each element must be
 * a Number, or the cast in the bar loop throws ClassCastException.
 */
class WeekBarChartContent(
    values: ArrayList<*>,
    @JvmField val maxValue: Float,
    @JvmField val scale: T.U0_2,
    @JvmField val barColor: Long,
    @JvmField val highlightColor: Long,
) : l5.n_2 {
    @JvmField
    val values: List<*> = values

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as T.s_2
        // When the low two bits of changedArg equal 2 and G() returns true, only V() runs and
        // nothing is emitted.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            val modifier = f0.n_2.b
            val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = f0.a_2.d(composer, modifier)
            val nodeFactory = E0.j.b
            // This is checked once and reused for every nested node below. When it is false, M()
            // is called before each node is opened.
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, columnLocals, setLocals)
            val setKeyHash = E0.j.g
            // The key hash is written for a fresh node (O is true) or when the stored value
            // differs from it. Otherwise the setter is skipped.
            if (composer.O || composer.Q() != columnKeyHash) {
                X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnModifier, setModifier)

            // Row holding one bar per value
            val barsModifier = androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                110f
            )
            val spacing = 2f
            // This uses the same 2f spacing as the label row, so bar cells and label cells of
            // equal weight stay aligned.
            val barsPolicy = y.i0_2.b(y.m_2.g(spacing), f0.b_2.w, composer, 54)
            val barsKeyHash = composer.P
            val barsLocals = composer.n()
            val barsNodeModifier = f0.a_2.d(composer, barsModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, barsPolicy, setMeasurePolicy)
            T.d_2.a0(composer, barsLocals, setLocals)
            if (composer.O || composer.Q() != barsKeyHash) {
                X1.d_2.u(barsKeyHash, composer, barsKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, barsNodeModifier, setModifier)
            val rowScope = y.l0_2.a
            composer.b0(-1504359963)
            for (number in values) {
                val floatValue = (number as Number).toFloat()
                // The ratio is clamped to 0..1. With maxValue 10, a value of 5 gives 0.5 and a
                // value of 25 gives 1.0.
                val fraction = S0.D_2.Z(floatValue / maxValue, 0.0f, 1.0f)
                val progress = scale
                val barHeight = (progress.value as Number).toFloat() * fraction
                // Non-zero values always get a minimal visible height
                val shownHeight = if (floatValue > 0.0f) {
                    // With a scale value of 1, a value of 0.1 out of 10 yields 0.01, which is
                    // raised to 0.035. That matches the track height, so a positive fill is never
                    // shorter than the track.
                    S0.D_2.V(barHeight, (progress.value as Number).toFloat() * 0.035f)
                } else {
                    0.0f
                }
                val cellModifier = androidx.compose.foundation.layout.d_2.c(rowScope.a(modifier, 1.0f, true), 1.0f)
                val cellPolicy = y.r_2.e(f0.b_2.s, false)
                val cellKeyHash = composer.P
                val cellLocals = composer.n()
                val cellNodeModifier = f0.a_2.d(composer, cellModifier)
                val cellFactory = E0.j.b
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(cellFactory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, cellPolicy, E0.j.f)
                T.d_2.a0(composer, cellLocals, E0.j.e)
                val cellSetKeyHash = E0.j.g
                if (composer.O || composer.Q() != cellKeyHash) {
                    X1.d_2.u(cellKeyHash, composer, cellKeyHash, cellSetKeyHash)
                }
                T.d_2.a0(composer, cellNodeModifier, E0.j.d)
                val trackModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    0.035f
                )
                val trackShape = F.e_2.b(spacing)
                // The track is always drawn in barColor at 0.035 of the cell height, even for zero
                // values.
                y.r_2.a(androidx.compose.foundation.a_2.b(trackModifier, this.barColor, trackShape), composer, 0)
                composer.b0(2106744671)
                // Zero and negative values leave shownHeight at 0, so only the track is shown.
                if (shownHeight > 0.0f) {
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                        shownHeight
                    )
                    val fillShape = F.e_2.b(spacing)
                    y.r_2.a(androidx.compose.foundation.a_2.b(fillModifier, highlightColor, fillShape), composer, 0)
                }
                // This closes the conditional group opened by b0 above, and r(true) then closes
                // the cell node.
                composer.r(false)
                composer.r(true)
            }
            composer.r(false)
            composer.r(true)

            // Row of labels under the bars
            val labelsModifier = A.b_2.f(modifier, 4f, composer, modifier, 1.0f)
            val labelsPolicy = y.i0_2.b(y.m_2.g(spacing), f0.b_2.u, composer, 6)
            val labelsKeyHash = composer.P
            val labelsLocals = composer.n()
            val labelsNodeModifier = f0.a_2.d(composer, labelsModifier)
            val labelsFactory = E0.j.b
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(labelsFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, labelsPolicy, E0.j.f)
            T.d_2.a0(composer, labelsLocals, E0.j.e)
            val labelsSetKeyHash = E0.j.g
            if (composer.O || composer.Q() != labelsKeyHash) {
                X1.d_2.u(labelsKeyHash, composer, labelsKeyHash, labelsSetKeyHash)
            }
            T.d_2.a0(composer, labelsNodeModifier, E0.j.d)
            composer.b0(-1504313775)
            // There is one label cell per value, with the same weight as a bar cell, so cells line
            // up under their bars even when the label is empty.
            values.forEachIndexed { index, _ ->
                val labelCellModifier = rowScope.a(modifier, 1.0f, true)
                val labelCellPolicy = y.r_2.e(f0.b_2.p, false)
                val labelCellKeyHash = composer.P
                val labelCellLocals = composer.n()
                val labelCellNodeModifier = f0.a_2.d(composer, labelCellModifier)
                val labelCellFactory = E0.j.b
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(labelCellFactory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, labelCellPolicy, E0.j.f)
                T.d_2.a0(composer, labelCellLocals, E0.j.e)
                val labelCellSetKeyHash = E0.j.g
                if (composer.O || composer.Q() != labelCellKeyHash) {
                    X1.d_2.u(labelCellKeyHash, composer, labelCellKeyHash, labelCellSetKeyHash)
                }
                T.d_2.a0(composer, labelCellNodeModifier, E0.j.d)
                composer.b0(2106768787)
                // Only every third index gets a label
                if (index % 3 == 0) {
                    val text = S0.x_2.e0(index.toString())
                    val textStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                    val fontSize = S0.d_2.L(10)
                    P.E5_2.b(
                        text, null, (composer.l(P.L0_2.a) as P.J0_2).s, fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 3072, 0, 65522
                    )
                }
                composer.r(false)
                composer.r(true)
            }
            A.b_2.r(composer, false, true, true)
        }
        return X4.A_2.a
    }
}
