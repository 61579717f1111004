package app.study.model

/** Only the category its callers name; the achievement catalogue that would use others is not in the tree. */
enum class AchievementCategory { COMPETITION }
