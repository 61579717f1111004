package app.study.model

import com.solbetro.app.R

/**
 * The picture of a level range on the achievements screen, in ascending minLevel (AchievementsViewModel
 * takes the last stage reached); the ranges follow its level names. The pictures are placeholders.
 */
enum class LevelStage(val minLevel: Int, val imageRes: Int, val description: String) {
    EGG(1, R.drawable.stage_egg, "تخم"),
    CHICK(3, R.drawable.stage_chick, "جوجه"),
    FLEDGLING(6, R.drawable.stage_fledgling, "پرنده‌ی جوان"),
    EAGLE(12, R.drawable.stage_eagle, "عقاب"),
    PHOENIX(20, R.drawable.stage_phoenix, "ققنوس"),
}
