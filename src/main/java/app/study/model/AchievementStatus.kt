/*
 * Three states of an achievement: locked, in progress or unlocked.
 */
package app.study.model

enum class AchievementStatus { LOCKED, IN_PROGRESS, UNLOCKED }
