package app.ui.screens;

import app.study.model.AcademicTask;

public final class FormattedTextProvider implements l5.a_2 {
    public final int $kind;
    public final AcademicTask $event;

    public FormattedTextProvider(AcademicTask academicTask, int kind) {
        this.$kind = kind;
        this.$event = academicTask;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                AcademicTask task = this.$event;
                String title;
                if (task == null || (title = task.title) == null) {
                    title = "";
                }
                return T.d_2.S(title, T.U_2.q);
            }
            case 1: {
                AcademicTask task = this.$event;
                Integer examTime;
                String hours;
                // Integer division truncates toward zero, so 135 minutes gives 2 and -90 gives -1.
                if (task == null || (examTime = task.examTimeMinutes) == null || (hours = Integer.valueOf(examTime.intValue() / 60).toString()) == null) {
                    hours = "";
                }
                return T.d_2.S(hours, T.U_2.q);
            }
            default: {
                AcademicTask task = this.$event;
                String remainingMinutes;
                if (task != null) {
                    Integer examMinute = task.examTimeMinutes;
                    if (examMinute != null) {
                        // Java's % keeps the dividend's sign: 135 gives 15, and -90 gives -30
                        // before the shift below turns it into 30.
                        int minute = examMinute.intValue() % 60;
                        // floor modulo: a negative remainder is shifted up by 60
                        remainingMinutes = Integer.valueOf(minute + (((minute ^ 0x3c) & (-minute | minute)) >> 31 & 0x3c)).toString();
                        if (remainingMinutes == null) {
                            remainingMinutes = "";
                        }
                    } else {
                        remainingMinutes = "";
                    }
                } else {
                    remainingMinutes = "";
                }
                return T.d_2.S(remainingMinutes, T.U_2.q);
            }
        }
    }
}
