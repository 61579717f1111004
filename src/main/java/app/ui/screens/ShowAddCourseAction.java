/*
 * Passes an N0.f_2 built from the room's inviteCode to method a of the stored F0.h_2, then
 * launches a coroutine in the stored scope through F6.D_2.y. Kind 0 launches
 * CopyCodeSnackbarCoroutine with the P.T4_2 and the room, and any other kind launches
 * CopyMembershipCodeCoroutine with the P.T4_2 alone.
 */
package app.ui.screens;

import app.study.model.MyRoom;

public final class ShowAddCourseAction implements l5.a_2 {
    public final int kind;
    public final F0.s0_2 navigator;
    public final MyRoom viewModel;
    public final F6.A_2 scope;
    public final P.T4_2 repository;

    /**
     * The F0.s0_2 is cast to F0.h_2 on every invoke, so an object of another type makes invoke
     * throw ClassCastException.
     */
    public ShowAddCourseAction(F0.s0_2 clipboard, MyRoom myRoom, K6.c_2 coroutineScope, P.T4_2 hostState, int i) {
        this.kind = i;
        this.navigator = clipboard;
        this.viewModel = myRoom;
        this.scope = coroutineScope;
        this.repository = hostState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    MyRoom room = this.viewModel;
                    N0.f_2 code = new N0.f_2(room.inviteCode, null, 6);
                    ((F0.h_2) this.navigator).a(code);
                    CopyCodeSnackbarCoroutine copyCodeSnackbarCoroutine = new CopyCodeSnackbarCoroutine(this.repository,
                            room, null);
                    // The coroutine is launched only after a(code) has returned.
                    F6.D_2.y(this.scope, null, null, copyCodeSnackbarCoroutine, 3);
                    return X4.A_2.a;
                }
            default:
                {
                    N0.f_2 code = new N0.f_2(this.viewModel.inviteCode, null, 6);
                    ((F0.h_2) this.navigator).a(code);
                    CopyMembershipCodeCoroutine copyMembershipCodeCoroutine = new CopyMembershipCodeCoroutine(
                            this.repository, null);
                    F6.D_2.y(this.scope, null, null, copyMembershipCodeCoroutine, 3);
                    return X4.A_2.a;
                }
        }
    }
}
