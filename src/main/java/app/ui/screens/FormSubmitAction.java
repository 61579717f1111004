/*
 * Collects the current form values from five states and passes them to onSubmit.l, using one of
 * two argument layouts chosen by kind. The states hold different types per kind. In kind 0,
 * dateState holds a Boolean and flagState a String. In other kinds, dateState holds a Number and
 * flagState a Boolean. A state holding the wrong type throws ClassCastException.
 */
package app.ui.screens;

import java.util.List;

public final class FormSubmitAction implements l5.a_2 {
    public final int kind;
    public final l5.q_2 onSubmit;
    public final T.Z_2 titleState;
    public final T.Z_2 descriptionState;
    public final T.Z_2 dateState;
    public final T.Z_2 flagState;
    public final T.Z_2 timeState;

    public FormSubmitAction(l5.q_2 submitHandler, T.Z_2 mutableState, T.Z_2 mutableState2, T.Z_2 mutableState3, T.Z_2 mutableState4, T.Z_2 mutableState5, int i) {
        this.kind = i;
        this.onSubmit = submitHandler;
        this.titleState = mutableState;
        this.descriptionState = mutableState2;
        this.dateState = mutableState3;
        this.flagState = mutableState4;
        this.timeState = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List colorHexes = RoomScreenComposables.colorHexes;
                String title = C6.l_2.J0((String)this.titleState.getValue()).toString();
                String desc = C6.l_2.J0((String)this.descriptionState.getValue()).toString();
                boolean isChecked = ((Boolean)this.dateState.getValue()).booleanValue();
                // The flagState text goes through C6.s_2.Y. A null result uses 50, and the value
                // is then passed with 2 and 200 through S0.D_2.a0 before boxing.
                Integer flagInt = C6.s_2.Y((String)this.flagState.getValue());
                String timeStr = (String)this.timeState.getValue();
                this.onSubmit.l(title, desc, Boolean.valueOf(isChecked), Integer.valueOf(S0.D_2.a0(flagInt != null ? flagInt.intValue() : 50, 2, 200)), timeStr);
                break;
            default:
                List subjectIcons = SubjectsRoutinesUiKt.subjectIcons;
                // Nothing is submitted when C6.l_2.l0 reports true for the title, so the callback
                // may not run at all.
                if (!C6.l_2.l0((String)this.titleState.getValue())) {
                    String title2 = C6.l_2.J0((String)this.titleState.getValue()).toString();
                    String desc2 = (String)this.descriptionState.getValue();
                    long date = ((Number)this.dateState.getValue()).longValue();
                    Boolean repeatFlag = (Boolean)this.flagState.getValue();
                    boolean isChecked2 = repeatFlag.booleanValue();
                    // Here timeState is parsed and a null result falls back to 0. descriptionState
                    // is passed as stored, without going through C6.l_2.J0.
                    Integer flagInt2 = C6.s_2.Y((String)this.timeState.getValue());
                    int timeVal = flagInt2 != null ? flagInt2.intValue() : 0;
                    this.onSubmit.l(title2, desc2, Long.valueOf(date), Boolean.valueOf(isChecked2), Integer.valueOf(timeVal));
                }
                break;
        }
        return X4.A_2.a;
    }
}
