/*
 * Builds one of six pieces of screen content, picked by branch, when called with a composer and an
 * int. The five untyped slots, first to fifth, hold different objects in each branch, so each
 * branch casts them back to the types it expects. Which slot gets which argument is fixed by the
 * constructors. Every branch does only composer.V() when the int's low two bits equal 2 and
 * composer.G() is true. Otherwise branches 1 to 5 reuse the callback read from composer.Q(), and
 * build and store a new one through l0 only when an input reports a change or the read value
 * equals T.n_2.a.
 */
package app.ui.screens;

import android.content.Context;

import app.note.model.ComposeActionHandler;
import app.study.model.Subject;
import app.ui.SessionContentLambda;
import app.ui.content.SubjectContentLambda;
import app.ui.drawer.GoalSection;
import com.solbetro.app.presentation.viewmodel.AuthViewModel;
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel;

public final class ScreenLambda5 implements l5.n_2 {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * General form: obj lands in first, obj2 in fifth, and the three states fill second to fourth.
     * Branches 1, 3 and 4 can only be built through this constructor, so they read their slots in
     * this layout.
     */
    public ScreenLambda5(int branch, T.Z_2 mutableState, T.Z_2 mutableState2, T.Z_2 mutableState3, Object obj, Object obj2) {
        this.branch = branch;
        this.first = obj;
        this.second = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
        this.fifth = obj2;
    }

    /**
     * Fixes branch 2. The slot order differs from the parameter order: viewModel goes to third,
     * context to fifth and the callback to fourth.
     */
    public ScreenLambda5(K6.c_2 coroutineScope, T.Z_2 mutableState, Context context, AuthViewModel viewModel, l5.a_2 actionCallback) {
        this.branch = 2;
        this.first = coroutineScope;
        this.third = viewModel;
        this.fifth = context;
        this.fourth = actionCallback;
        this.second = mutableState;
    }

    /**
     * Fixes branch 0, with the callback in fourth, the view model in fifth, and the two further
     * states in third and second.
     */
    public ScreenLambda5(T.Z_2 mutableState, l5.a_2 actionCallback, NotificationsViewModel viewModel, T.Z_2 mutableState2, T.Z_2 mutableState3) {
        this.branch = 0;
        this.first = mutableState;
        this.fourth = actionCallback;
        this.fifth = viewModel;
        this.third = mutableState2;
        this.second = mutableState3;
    }

    /**
     * Sets branch 5, which no case names, so invoke sends it to the default case. Destination,
     * drawer state, scope, controller and callback go to first, third, fifth, second and fourth.
     */
    public ScreenLambda5(T1.w_2 destination, P.k1 drawerState, K6.c_2 coroutineScope, T1.B_2 controller, l5.a_2 actionCallback) {
        this.branch = 5;
        this.first = destination;
        this.third = drawerState;
        this.fifth = coroutineScope;
        this.second = controller;
        this.fourth = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.U_2 emptyValue = T.n_2.a;
        X4.A_2 unitValue = X4.A_2.a;
        switch (this.branch) {
            case 0: {
                T.s_2 composer = (T.s_2) obj;
                // If the int's low two bits equal 2 and composer.G() returns true, this call only
                // runs composer.V() and builds nothing. Every branch opens with the same test.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    T.Z_2 mutableState = (T.Z_2) this.first;
                    // The state in first feeds both the title builder and the text builder, so
                    // both read the same value.
                    b0.b_2 titleLambda = b0.c_2.c(2015033223, new TimestampDao(mutableState, 4), composer);
                    l5.a_2 actionCallback = (l5.a_2) this.fourth;
                    b0.b_2 buttonLambda = b0.c_2.c(19730501, new SessionContentLambda(23, actionCallback), composer);
                    T.Z_2 mutableState2 = (T.Z_2) this.third;
                    NotificationsViewModel notificationsViewModel = (NotificationsViewModel) this.fifth;
                    T.Z_2 mutableState3 = (T.Z_2) this.second;
                    b0.b_2 textLambda = b0.c_2.c(1432363004, new Lambda2(notificationsViewModel, mutableState2, mutableState3, mutableState, 8), composer);
                    float dialogDefault = P.k6_2.a;
                    P.C_2.c(titleLambda, null, buttonLambda, textLambda, 0.0F, null, P.k6_2.c(((P.J0_2) composer.l(P.L0_2.a)).p, composer), composer, 3462, 178);
                }
                return unitValue;
            }
            case 1: {
                T.s_2 composer2 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.G()) {
                    composer2.V();
                } else {
                    composer2.b0(11370759);
                    // Only the function in first is checked for changes. A new state object in
                    // second to fifth does not, on its own, rebuild the stored StateArgsAction.
                    boolean changed = composer2.g((l5.p_2) this.first);
                    Object rememberedValue = composer2.Q();
                    if (changed || rememberedValue == emptyValue) {
                        rememberedValue = new StateArgsAction((l5.p_2) this.first, (T.Z_2) this.second, (T.Z_2) this.third, (T.Z_2) this.fourth, (T.Z_2) this.fifth, 1);
                        composer2.l0(rememberedValue);
                    }
                    l5.a_2 onClick = (l5.a_2) rememberedValue;
                    composer2.r(false);
                    P.k2_2.b(onClick, null, false, null, null, null, null, null, null, ButtonLabelSingletons.lambda3, composer2, 805306368, 510);
                }
                return unitValue;
            }
            case 2: {
                T.s_2 composer3 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.G()) {
                    composer3.V();
                } else {
                    composer3.b0(1702839392);
                    F6.A_2 coroutineScope = (F6.A_2) this.first;
                    // The non-short-circuit | makes every check run each time, even after an
                    // earlier one has already reported a change.
                    boolean changedInstance = composer3.i(coroutineScope) | composer3.i((AuthViewModel) this.third) | composer3.i((Context) this.fifth) | composer3.g((l5.a_2) this.fourth);
                    Object rememberedValue2 = composer3.Q();
                    if (changedInstance || rememberedValue2 == emptyValue) {
                        // The state in second goes into AuthActions but is not among the checked
                        // inputs. Only a changed scope, view model, context or callback builds a
                        // new one.
                        rememberedValue2 = new AuthActions((K6.c_2) coroutineScope, (T.Z_2) this.second, (Context) this.fifth, (AuthViewModel) this.third, (l5.a_2) this.fourth);
                        composer3.l0(rememberedValue2);
                    }
                    l5.a_2 onClick = (l5.a_2) rememberedValue2;
                    composer3.r(false);
                    P.k2_2.o(onClick, null, false, null, null, null, null, null, null, ComposeKeysC.lambda, composer3, 805306368, 510);
                }
                return unitValue;
            }
            case 3: {
                T.s_2 composer4 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.G()) {
                    composer4.V();
                } else {
                    composer4.b0(903077887);
                    l5.o_2 submitAction = (l5.o_2) this.first;
                    boolean changed2 = composer4.g(submitAction);
                    Object rememberedValue3 = composer4.Q();
                    T.Z_2 textState = (T.Z_2) this.second;
                    if (changed2 || rememberedValue3 == emptyValue) {
                        // The PathBuilder captures the same text state that is read for enabled
                        // below, together with third and fourth.
                        rememberedValue3 = new PathBuilder((Object) submitAction, textState, (Object) (T.Z_2) this.third, (Object) (T.Z_2) this.fourth, 12);
                        composer4.l0(rememberedValue3);
                    }
                    l5.a_2 onClick = (l5.a_2) rememberedValue3;
                    composer4.r(false);
                    // The button is enabled only when C6.l_2.l0 returns false for the string held
                    // in second.
                    boolean enabled = !C6.l_2.l0((String) textState.getValue());
                    Subject subject = (Subject) this.fifth;
                    P.k2_2.b(onClick, null, enabled, null, null, null, null, null, null, b0.c_2.c(-879990113, new SubjectContentLambda(17, subject), composer4), composer4, 805306368, 506);
                }
                return unitValue;
            }
            case 4: {
                T.s_2 composer5 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.G()) {
                    composer5.V();
                } else {
                    composer5.b0(471065027);
                    boolean changedInstance2 = composer5.i((AuthViewModel) this.first);
                    Object rememberedValue4 = composer5.Q();
                    if (changedInstance2 || rememberedValue4 == emptyValue) {
                        rememberedValue4 = new AuthActions((AuthViewModel) this.first, (T.Z_2) this.second, (T.Z_2) this.third, (T.Z_2) this.fourth, (T.Z_2) this.fifth);
                        composer5.l0(rememberedValue4);
                    }
                    l5.a_2 onClick = (l5.a_2) rememberedValue4;
                    composer5.r(false);
                    // Branch 4 needs a text in second for which C6.l_2.l0 is false and a false
                    // value in third. If third holds null, unboxing it throws a
                    // NullPointerException.
                    boolean notBlank = !C6.l_2.l0((String) ((T.Z_2) this.second).getValue());
                    T.Z_2 busyState = (T.Z_2) this.third;
                    // The third state also feeds the ProfileDao label, so the label and the
                    // enabled check read one value.
                    P.k2_2.o(onClick, null, notBlank && !(Boolean) busyState.getValue(), null, null, null, null, null, null, b0.c_2.c(1328571483, new ProfileDao(busyState, 6), composer5), composer5, 805306368, 506);
                }
                return unitValue;
            }
            default: {
                T.s_2 composer6 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.G()) {
                    composer6.V();
                } else {
                    T1.w_2 destination = (T1.w_2) this.first;
                    // A null destination gives a null route rather than an exception.
                    String route = destination != null ? destination.s : null;
                    P.k1 drawerState = (P.k1) this.third;
                    // isOpen is true only when the value read from the drawer state equals
                    // P.l1_2.Open; any other value counts as not open.
                    boolean isOpen = (P.l1_2) ((T.h0_2) drawerState.a.g).getValue() == P.l1_2.Open;
                    composer6.b0(1032285504);
                    F6.A_2 coroutineScope = (F6.A_2) this.fifth;
                    boolean changedInstance3 = composer6.i(coroutineScope) | composer6.g(drawerState);
                    T1.B_2 controller = (T1.B_2) this.second;
                    // The controller check is added after the scope and drawer checks. If any one
                    // of the three reports a change, the handler is rebuilt.
                    boolean changedInstance4 = changedInstance3 | composer6.i(controller);
                    Object rememberedValue5 = composer6.Q();
                    if (changedInstance4 || rememberedValue5 == emptyValue) {
                        rememberedValue5 = new ComposeActionHandler((K6.c_2) coroutineScope, controller, drawerState, 15);
                        composer6.l0(rememberedValue5);
                    }
                    l5.k_2 onNavigate = (l5.k_2) rememberedValue5;
                    composer6.r(false);
                    GoalSection.Content(route, isOpen, onNavigate, (l5.a_2) this.fourth, composer6, 0);
                }
                return unitValue;
            }
        }
    }
}
