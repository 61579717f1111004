package app.study.model

/** The achievement list's categories (ActionHub.buildAchievements), with the filter's titles. */
enum class AchievementCategory(val title: String) {
    STUDY("مطالعه"),
    STREAK("پیوستگی"),
    NOTES("یادداشت"),
    PLANNING("برنامه‌ریزی"),
    FLASHCARDS("فلش‌کارت"),
    COMPETITION("رقابت"),
    PROFILE("پروفایل"),
}
