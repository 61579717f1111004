/*
 * Pairs a study session with a minute count.
 */
package app.presentation.jobs

import app.study.model.StudySession

internal data class StudySlot(val session: StudySession, val minutes: Int)
