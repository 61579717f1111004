package app.billing

/** One preset routine of ActivityPresets; isVariable presets carry 0 minutes. */
data class RoutineTemplate(
    val title: String,
    val icon: String,
    val color: Long,
    val isVariable: Boolean,
    val defaultMinutes: Int,
)
