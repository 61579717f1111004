/*
 * Builds a full-width column that holds a title line for the date kept in three Int states,
 * followed by a row of three list pickers. The column and the row are nested layout nodes, each
 * opened with startNode and closed with end(true) in reverse order. Each picker gets a lambda that
 * writes back into its state. These lambdas are created once, stored in the composition and reused
 * on later recompositions.
 */
package app.ui.screens

import app.session.PersianDate
import app.ui.compose.Applier
import app.ui.compose.Composer
import app.ui.compose.ComposerConstants
import app.ui.compose.ComposerKt
import app.ui.compose.MutableState
import app.ui.core.Alignment
import app.ui.core.ComposedModifiers
import app.ui.core.Modifier
import app.ui.groups.ComposeGroups
import app.ui.keys.ComposeHelpers
import app.ui.layout.Arrangement
import app.ui.layout.ColumnPolicies
import app.ui.layout.RowPolicies
import app.ui.layout.RowScopeInstance
import app.ui.material.ColorScheme
import app.ui.material.ColorSchemes
import app.ui.material.TextKt
import app.ui.material.Typographies
import app.ui.material.Typography
import app.ui.node.ComposeUiNode
import app.ui.pickers.PickerFields
import app.ui.support.CoroutineResultsKt
import app.ui.support.DigitFormatter
import app.ui.support.FontWeight

/** Shows the selected date as text above a row of year, month and day pickers. */
class DatePickerContent(
    @JvmField val dayState: MutableState<Int>,
    @JvmField val monthState: MutableState<Int>,
    @JvmField val yearState: MutableState<Int>,
    @JvmField val yearOptions: List<Any?>,
    @JvmField val monthOptions: List<Any?>,
    @JvmField val dayCount: Int,
    @JvmField val dayOptions: List<Any?>,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(a: Any?, b: Any?): Any? {
        val composer = a as Composer
        // The body is skipped only when the low two bits of b equal 2 and the composer is
        // skipping.
        if (((b as Number).toInt() and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val companion = Modifier
        val modifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(
            Arrangement.SpaceEvenly,
            Alignment.CenterHorizontally,
            composer,
            48,
        )
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materializeModifier(composer, modifier)
        val columnFactory = ComposeUiNode.Constructor
        // The applier check is done once here, and its result is reused for the row node below.
        val validApplier = composer.applier is Applier
        if (!validApplier) ComposerKt.invalidApplier()
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        ComposerKt.setNodeValue(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        ComposerKt.setNodeValue(composer, columnLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        // The compound key hash is written only for a new node or when it differs from the
        // remembered one.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            ComposeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        ComposerKt.setNodeValue(composer, materialized, setModifier)
        val day = dayState.value as Int
        // monthState holds a 1-based month, so month 3 reads monthNames[2]. A value below 1 or
        // above the list size makes this lookup throw.
        val monthName = PersianDate.monthNames[(monthState.value as Int) - 1]
        // Digits are localized after the parts are joined, so the day and the year both change;
        // for example, day 5 and month 3 give "5 " followed by monthNames[2] and the year, and
        // then each digit is converted.
        val dateText = DigitFormatter.localizeDigits("$day $monthName ${yearState.value as Int}")
        val titleStyle = (composer.consume(Typographies.LocalTypography) as Typography).titleMedium
        val bold = FontWeight.Bold
        val dateColor = (composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme).primary
        TextKt.Text(
            dateText,
            androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 0.0f, 0.0f, 16f, 7),
            dateColor,
            0L,
            null,
            bold,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            composer,
            196656,
            0,
            65496,
        )
        // The row is started while the column node is still open, so it becomes the column's child
        // after the title text.
        val rowModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 6)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap()
        val rowMaterialized = ComposedModifiers.materializeModifier(composer, rowModifier)
        if (!validApplier) ComposerKt.invalidApplier()
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        ComposerKt.setNodeValue(composer, rowPolicy, setMeasurePolicy)
        ComposerKt.setNodeValue(composer, rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
        }
        ComposerKt.setNodeValue(composer, rowMaterialized, setModifier)
        val rowScope = RowScopeInstance
        val yearOnChange = yearState.value as Int
        // Each setter lambda sits in its own replaceable group with a fixed key, so its slot is
        // found again on recomposition. On the first composition rememberedValue returns Empty,
        // and the lambda is created and stored; later passes get the stored lambda back.
        composer.startReplaceableGroup(-1181898729)
        var yearOnChangeValue = composer.rememberedValue()
        val empty = ComposerConstants.Empty
        if (yearOnChangeValue === empty) {
            yearOnChangeValue = { y: Int -> yearState.value = y }
            composer.updateRememberedValue(yearOnChangeValue)
        }
        composer.end(false)
        // Weights 1.2, 1.5 and 1.1 add up to 3.8 and share the row width, so the year field gets
        // about 32%, the month about 39% and the day about 29%.
        val yearModifier = rowScope.weight(companion, 1.2f, true)
        PickerFields.ListField(
            "سال",
            yearOnChange,
            yearOptions,
            yearOnChangeValue as (Int) -> Unit,
            yearModifier,
            null,
            composer,
            3078,
            32,
        )
        val monthValue = monthState.value as Int
        val monthModifier = rowScope.weight(companion, 1.5f, true)
        composer.startReplaceableGroup(-1181885000)
        var monthOnChangeValue = composer.rememberedValue()
        if (monthOnChangeValue === empty) {
            monthOnChangeValue = { m: Int -> monthState.value = m }
            composer.updateRememberedValue(monthOnChangeValue)
        }
        val monthOnChange = monthOnChangeValue as (Int) -> Unit
        // The result of switchGroup is handled like a remembered value: if it is Empty, a
        // ScreenLambdas(16) is stored. That value becomes the month field's sixth argument, which
        // the year and day fields pass as null.
        val monthOnOpenDropdown = ComposeGroups.switchGroup(composer, false, -1181888244)
        var monthOnOpenDropdownValue = monthOnOpenDropdown
        if (monthOnOpenDropdownValue === empty) {
            monthOnOpenDropdownValue = ScreenLambdas(16)
            composer.updateRememberedValue(monthOnOpenDropdownValue)
        }
        val monthOnOpenDropdownResolved = monthOnOpenDropdownValue as (Int) -> Unit
        // This closes the group holding the month callbacks before the month field is emitted.
        composer.end(false)
        PickerFields.ListField(
            "ماه",
            monthValue,
            monthOptions,
            monthOnChange,
            monthModifier,
            monthOnOpenDropdownResolved,
            composer,
            199686,
            0,
        )
        // The day shown in the picker is limited to 1..dayCount without changing dayState. For
        // example, a stored 31 with dayCount 30 is shown as 30 and 0 as 1, while the title above
        // still uses the stored value.
        val dayOnChange = CoroutineResultsKt.coerceIn(dayState.value as Int, 1, dayCount)
        composer.startReplaceableGroup(-1181873770)
        var dayOnChangeValue = composer.rememberedValue()
        if (dayOnChangeValue === empty) {
            dayOnChangeValue = { d: Int -> dayState.value = d }
            composer.updateRememberedValue(dayOnChangeValue)
        }
        // This is the lambda that writes dayState, passed in the same place where the other fields
        // take their setters.
        val dayOnOpenDropdownResolved = dayOnChangeValue as (Int) -> Unit
        composer.end(false)
        val dayModifier = rowScope.weight(companion, 1.1f, true)
        PickerFields.ListField(
            "روز",
            dayOnChange,
            dayOptions,
            dayOnOpenDropdownResolved,
            dayModifier,
            null,
            composer,
            3078,
            32,
        )
        // The first end closes the row node and the second closes the column node, the reverse of
        // the order they were started.
        composer.end(true)
        composer.end(true)
        return Unit
    }
}
