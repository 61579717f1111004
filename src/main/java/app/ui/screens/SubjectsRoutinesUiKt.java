/*
 * Builds a screen with two sides chosen by a tab index: index 0 works on Subject items and index 1
 * on Routine items. SubjectsRoutinesScreen gets a SubjectsRoutinesViewModel and reads its uiState,
 * selectedTab and syncState. It also creates screen-local states: editor visibility, the item
 * being edited, the item pending deletion, the preset flags and the snackbar host. From those
 * states it picks which dialogs to draw: RoutineCard (a Subject editor), SubjectCard (a Routine
 * editor), one delete confirmation per pending item, or the SubjectFilterList preset picker. Every
 * function here that takes a composer follows the same shape. It folds parameter checks into a
 * $changed bitmask, bypasses its body when every slot reads unchanged, creates states only while
 * their slot is empty, and ends by attaching a restart object that holds its original arguments.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.FillElement;

import app.billing.ActivityPresets;
import app.billing.RoutineTemplate;
import app.presentation.jobs.SubjectsRoutinesUiState;
import app.presentation.jobs.SyncResult;
import app.presentation.jobs.WorkingResult;
import app.study.model.Routine;
import app.study.model.Subject;
import app.ui.common.ItemRestartLambda;
import app.ui.LambdaDispatch;
import app.ui.ScreenContentLambda;
import app.ui.editor.SaveSubjectAction;
import app.ui.widgets.EmptyStates;

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Has only static members, and being abstract it cannot be instantiated.
 */
public abstract class SubjectsRoutinesUiKt {

    /**
     * Thirty-two icon strings; entry 0 is the starting icon in RoutineCardContent when the
     * Subject, or its icon, is null.
     */
    public static final List subjectIcons = Y4.p_2.v0(new String[]{"\ud83d\udcd6", "\ud83d\udcd0", "\ud83d\udd2c",
            "\ud83e\uddea", "\ud83e\uddec", "\ud83d\udcbb", "\ud83c\udf0d", "\ud83d\udcdc", "\ud83d\udde3\ufe0f",
            "\ud83e\uddee", "\u2696\ufe0f", "\ud83c\udfdb\ufe0f", "\ud83e\ude7a", "\ud83c\udfa8", "\ud83c\udfb5",
            "\ud83c\udfcb\ufe0f", "\ud83c\udf93", "\ud83c\udfeb", "\ud83d\udcdd", "\ud83d\udcca", "\ud83d\udcc8",
            "\ud83d\udcc9", "\ud83d\udcc5", "\u23f0", "\ud83d\udca1", "\u2699\ufe0f", "\ud83d\udee0\ufe0f",
            "\ud83d\udd8a\ufe0f", "\ud83d\udd8c\ufe0f", "\ud83d\udd8d\ufe0f", "\ud83c\udf92", "\ud83c\udf4e"});

    /**
     * Thirty-two icon strings; entry 0 is the starting icon in SubjectCardContent when the
     * Routine, or its icon, is null.
     */
    public static final List routineIcons = Y4.p_2.v0(new String[]{"\ud83d\ude34", "\ud83d\udecc", "\ud83c\udf73",
            "\ud83c\udf7d\ufe0f", "\ud83d\udebf", "\ud83c\udfc3", "\ud83e\uddd8", "\ud83d\udcf5", "\ud83d\udc8a",
            "\ud83e\uddb7", "\ud83e\uddf9", "\ud83d\uded2", "\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67",
            "\ud83d\udcf1", "\ud83c\udfae", "\ud83d\udcfa", "\ud83d\udeb2", "\ud83c\udfca", "\ud83d\udeb6",
            "\ud83c\udf7c", "\u2615", "\ud83c\udf75", "\ud83e\uddfc", "\ud83e\uddfa", "\ud83e\udeb4", "\ud83d\udc36",
            "\ud83d\udc31", "\ud83d\udcda", "\ud83c\udfa7", "\ud83c\udfac", "\ud83c\udfa8", "\ud83e\udde9"});

    /**
     * Twelve boxed Long colors shared by both editors; entries are read back through
     * Number.longValue(), and entry 0 is the color a new item starts with.
     */
    public static final List colorOptions = Y4.p_2.v0(new Long[]{4284193749L, 4285574471L, 4294950912L, 4294929259L, 4288371126L, 4278238420L, 4293295650L, 4281257073L, 4293348412L, 4281637083L, 4294155282L, 4287513773L});

    /**
     * Wraps SubjectCardContent in a group whose key is the routine's id, or null for a new
     * routine. The body runs unless the bypass test below holds, and the restart object is
     * attached on both paths.
     */
    public static final void SubjectCard(Routine routine, l5.a_2 onDismiss, l5.q_2 onSave, T.s_2 composer, int i) {
        composer.d0(1540256992);
        int $changed;
        // A slot the caller left at zero is filled from composer.g(routine): 4 when it returns
        // true, 2 when false. The next two slots use the same pair shifted by three bits (32/16
        // for onDismiss, 256/128 for onSave), and a slot the caller already filled is kept.
        if ((i & 6) == 0) {
            $changed = (composer.g(routine) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onDismiss) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onSave) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bit of each three-bit slot, so the masked value is 146 only
        // when the slots read 2, 16 and 128. A slot preset to 6, as when SubjectsRoutinesScreen
        // passes 48 for onDismiss, also passes this test, while a slot of 4 does not.
        if (($changed & 147) == 146 && composer.G()) {
            composer.V();
        } else {
            // keyed by id so the editor state is recreated for another routine
            composer.Z(4513943, routine != null ? Long.valueOf(routine.id) : null);
            // $changed & 1022 passes all three parameter slots (bits 1 to 9) down and drops bit 0.
            SubjectCardContent(routine, onDismiss, onSave, composer, $changed & 1022);
            composer.r(false);
        }
        // Registered after both paths, including the bypass, with the caller's original i rather
        // than $changed. The trailing 0 separates this registration from the one in
        // SubjectCardContent, which passes 1.
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SectionDialogLambda(routine, onDismiss, onSave, i, 0);
        }
    }

    /**
     * Edit dialog for a Routine. Five states (name, icon, color, minutesEnabled and the minutes
     * text) are seeded from routine, or from defaults when it is null, then handed to the confirm
     * button and the form content. Each state is built only while its slot equals empty, so later
     * passes keep the values the user typed instead of reseeding them from routine. Fresh states
     * for a different routine come from the id key in SubjectCard.
     */
    public static final void SubjectCardContent(Routine routine, l5.a_2 onDismiss, l5.q_2 onSave, T.s_2 composer, int i) {
        composer.d0(-1564198807);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.g(routine) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onDismiss) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onSave) ? 256 : 128;
        }
        // Same bypass rule as SubjectCard: three slots that must read 2, 16 and 128 under mask
        // 147.
        if (($changed & 147) == 146 && composer.G()) {
            composer.V();
        } else {
            composer.b0(-1762660725);
            Object nameValue = composer.Q();
            T.U_2 empty = T.n_2.a;
            T.U_2 policy = T.U_2.q;
            // Stays empty for a new routine, so its minutes field starts blank.
            String minutesText = "";
            if (nameValue == empty) {
                String initialName;
                // The assignment inside the condition reads routine.name only after routine is
                // known to be non-null. A missing routine and a null name both start the field
                // empty.
                if (routine == null || (initialName = routine.name) == null) {
                    initialName = "";
                }
                nameValue = T.d_2.S(initialName, policy);
                composer.l0(nameValue);
            }
            T.Z_2 name = (T.Z_2) nameValue;
            composer.r(false);
            composer.b0(-1762658345);
            Object iconValue = composer.Q();
            if (iconValue == empty) {
                String initialIcon;
                // A null routine or a null icon both start from routineIcons entry 0.
                if (routine == null || (initialIcon = routine.icon) == null) {
                    initialIcon = (String) routineIcons.get(0);
                }
                iconValue = T.d_2.S(initialIcon, policy);
                composer.l0(iconValue);
            }
            T.Z_2 icon = (T.Z_2) iconValue;
            composer.r(false);
            composer.b0(-1762655560);
            Object colorValue = composer.Q();
            if (colorValue == empty) {
                // A new routine starts with the first colorOptions entry; an existing one starts
                // with its own color.
                colorValue = T.d_2.S(routine != null ? routine.color : ((Number) colorOptions.get(0)).longValue(), policy);
                composer.l0(colorValue);
            }
            T.Z_2 color = (T.Z_2) colorValue;
            composer.r(false);
            composer.b0(-1762652845);
            Object enabledValue = composer.Q();
            if (enabledValue == empty) {
                // The minutes toggle starts off for a new routine and copies
                // routine.minutesEnabled otherwise.
                enabledValue = T.d_2.S(routine != null ? routine.minutesEnabled : false, policy);
                composer.l0(enabledValue);
            }
            T.Z_2 minutesEnabled = (T.Z_2) enabledValue;
            composer.r(false);
            composer.b0(-1762650144);
            Object minutesValue = composer.Q();
            if (minutesValue == empty) {
                if (routine != null) {
                    // Minutes become their decimal text; for example, routine.minutes 45 seeds the
                    // field with "45".
                    minutesText = Integer.valueOf(routine.minutes).toString();
                }
                minutesValue = T.d_2.S(minutesText, policy);
                composer.l0(minutesValue);
            }
            T.Z_2 minutes = (T.Z_2) minutesValue;
            composer.r(false);
            // The confirm button gets all five states plus the original routine, and the form gets
            // the same states. ($changed >> 3) & 14 moves onDismiss's slot from bits 4 to 6 down
            // to bits 1 to 3, the slot of P.k2_2.a's first argument, which is also onDismiss.
            P.k2_2.a(onDismiss, b0.c_2.c(-1959216975, new RoutineConfirmButton(onSave, name, icon, color, minutesEnabled, minutes, routine), composer), null,
                    b0.c_2.c(-1291835085, new DismissButtonLambda(5, onDismiss), composer), null, b0.c_2.c(-624453195, new RoutineTextLambda(routine, 0), composer),
                    b0.c_2.c(1856721398, new FormContentLambda(name, minutesEnabled, minutes, icon, color, 3), composer), null, 0L, 0L, 0L, 0L, 0.0f, null,
                    composer, (($changed >> 3) & 14) | 1772592, 0, 16276);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SectionDialogLambda(routine, onDismiss, onSave, i, 1);
        }
    }

    /**
     * Card for one Routine. The card color comes from routine.color through m0.O_2.d, and a
     * routine whose active flag is false gets a different background and border. With four
     * parameters the bypass needs 1170 (2 + 16 + 128 + 1024) under mask 1171.
     */
    public static final void SubjectChip(Routine routine, l5.a_2 onClick, l5.a_2 onLongClick, l5.a_2 onAction, T.s_2 composer, int i) {
        composer.d0(-2080464250);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.g(routine) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onLongClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $changed |= composer.i(onAction) ? 2048 : 1024;
        }
        if (($changed & 1171) == 1170 && composer.G()) {
            composer.V();
        } else {
            // routine must be non-null, because its fields are read directly here, unlike in the
            // editors.
            long color = m0.O_2.d(routine.color);
            boolean inactive = !routine.active;
            f0.q_2 fullWidth = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f);
            // The single radius of 16 goes to the clip, the border shape and the card shape, so
            // all three share one corner size.
            float radius = 16;
            f0.q_2 clipped = S0.D_2.S(fullWidth, F.e_2.b(radius));
            long background;
            // Inactive routines take theme color r passed through m0.u_2.b with 0.4f; active ones
            // take theme color p unchanged.
            if (inactive) {
                composer.b0(-736792816);
                background = m0.u_2.b(0.4f, ((P.J0_2) composer.l(P.L0_2.a)).r);
                composer.r(false);
            } else {
                composer.b0(-736790715);
                background = ((P.J0_2) composer.l(P.L0_2.a)).p;
                composer.r(false);
            }
            // The border is 1 wide: m0.u_2.f when inactive, otherwise the routine color through
            // m0.u_2.b with 0.15f. The card content receives inactive, color, routine and all
            // three callbacks.
            P.k2_2.c(S0.K_2.L(androidx.compose.foundation.a_2.b(clipped, background, m0.O_2.a), 1,
                    inactive ? m0.u_2.f : m0.u_2.b(0.15f, color), F.e_2.b(radius)), F.e_2.b(radius), P.k2_2.p(m0.u_2.f, composer, 6),
                    P.k2_2.q(62, 0), null, b0.c_2.c(178422008, new CardContentLambda(inactive, color, routine, onClick, onAction, onLongClick, 0), composer), composer, 196608, 16);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            // Variant 8 of ItemRestartLambda; RoutineChip registers variant 7.
            scope.d = new ItemRestartLambda(routine, onClick, onLongClick, onAction, i, 8);
        }
    }

    /**
     * Shows Routines as a padded list of cards, or an empty-state message when the list has no
     * items. Here the list is checked with composer.i, while the card functions check their single
     * item with composer.g.
     */
    public static final void RoutineList(List routines, l5.k_2 onEdit, l5.k_2 onArchive, l5.k_2 onDelete, T.s_2 composer, int i) {
        composer.d0(-121293909);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.i(routines) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onEdit) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onArchive) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $changed |= composer.i(onDelete) ? 2048 : 1024;
        }
        if (($changed & 1171) == 1170 && composer.G()) {
            composer.V();
        } else {
            composer.b0(679175322);
            // Empty input returns early, so this branch closes its open group and registers its
            // own restart object (variant 0) itself. Without that, the trailing registration would
            // never be reached on this path.
            if (routines.isEmpty()) {
                EmptyStates.EmptyState(null,
                        "\u0647\u0646\u0648\u0632 \u0631\u0648\u062a\u06cc\u0646\u06cc \u0627\u0636\u0627\u0641\u0647 \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f",
                        "\u0627\u0632 \u062f\u06a9\u0645\u0647\u0654 \u25a6 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647\u060c \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u06cc \u0622\u0645\u0627\u062f\u0647 (\u062e\u0648\u0627\u0628\u060c \u063a\u0630\u0627\u060c \u062f\u0648\u0634\u060c \u0648\u0631\u0632\u0634 \u0648\u2026) \u0631\u0627 \u06cc\u06a9\u200c\u062c\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f\u061b \u06cc\u0627 \u0628\u0627 \u062f\u06a9\u0645\u0647\u0654 + \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647\u060c \u0631\u0648\u062a\u06cc\u0646 \u062f\u0644\u062e\u0648\u0627\u0647 \u062e\u0648\u062f\u062a\u0627\u0646 \u0631\u0627 \u0628\u0633\u0627\u0632\u06cc\u062f",
                        null, 2131165343, composer, 432, 9);
                composer.r(false);
                T.o0_2 scope = composer.w();
                if (scope != null) {
                    scope.d = new RoutineListLambda(routines, onEdit, onArchive, onDelete, i, 0);
                }
                return;
            }
            composer.r(false);
            // The list fills its space, with 16 of padding on every side and 12 between items.
            FillElement modifier = androidx.compose.foundation.layout.d_2.c;
            float f = 16;
            y.e0_2 contentPadding = new y.e0_2(f, f, f, f);
            y.i_2 verticalArrangement = y.m_2.g(12);
            composer.b0(679192540);
            // The items builder is rebuilt when routines changes or a callback's slot reads
            // changed: ($changed & 112) == 32 for onEdit, & 896 == 256 for onArchive and & 7168 ==
            // 2048 for onDelete. Otherwise the stored builder is reused.
            boolean invalid = composer.i(routines) | ($changed & 112) == 32 | ($changed & 896) == 256 | ($changed & 7168) == 2048;
            Object itemsValue = composer.Q();
            if (invalid || itemsValue == T.n_2.a) {
                // Variant 0 of CardListContent, built from the routines; LessonList builds variant
                // 1 from the subjects.
                CardListContent content = new CardListContent(routines, onEdit, onArchive, onDelete, 0);
                composer.l0(content);
                itemsValue = content;
            }
            l5.k_2 items = (l5.k_2) itemsValue;
            composer.r(false);
            S3.g_2.d(modifier, null, contentPadding, false, verticalArrangement, null, null, false, items, composer, 24966, 234);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new RoutineListLambda(routines, onEdit, onArchive, onDelete, i, 1);
        }
    }

    /**
     * Preset picker. The user's picks live in selectedNames, and each pass derives three values
     * from them. These are selectedPresets (presets whose name is in selectedNames, in presets
     * order), selectedCount (those not excluded) and allAdded (whether every preset's transformed
     * name is already in existingNames). With five parameters the bypass needs 9362 = 2 + 16 + 128
     * + 1024 + 8192 under mask 9363. A second confirmation dialog is drawn while showConfirm is
     * true.
     */
    public static final void SubjectFilterList(Set existingNames, boolean busy, X4.j progress, l5.a_2 onDismiss, l5.k_2 onAddPresets, T.s_2 composer, int i) {
        composer.d0(-402609410);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.i(existingNames) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            // Each parameter is checked with the method matching its kind: h for the boolean, g
            // for progress and i for the rest.
            $changed |= composer.h(busy) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.g(progress) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $changed |= composer.i(onDismiss) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            $changed |= composer.i(onAddPresets) ? 16384 : 8192;
        }
        if (($changed & 9363) == 9362 && composer.G()) {
            composer.V();
        } else {
            composer.b0(1216629948);
            Object selectedValue = composer.Q();
            T.U_2 empty = T.n_2.a;
            if (selectedValue == empty) {
                // Built only while its slot is empty, so every later pass reads the same
                // selectedNames object and its accumulated picks.
                selectedValue = new d0.p_2();
                composer.l0(selectedValue);
            }
            d0.p_2 selectedNames = (d0.p_2) selectedValue;
            composer.r(false);
            composer.b0(1216632245);
            Object confirmValue = composer.Q();
            if (confirmValue == empty) {
                // The second confirmation starts hidden.
                confirmValue = T.d_2.S(Boolean.FALSE, T.U_2.q);
                composer.l0(confirmValue);
            }
            T.Z_2 showConfirm = (T.Z_2) confirmValue;
            composer.r(false);
            // selectedPresets is rebuilt from ActivityPresets.presets on every pass rather than
            // stored, so it always reflects the current selectedNames.
            List presets = ActivityPresets.presets;
            ArrayList selectedPresets = new ArrayList<>();
            for (Object preset : presets) {
                if (selectedNames.contains(((RoutineTemplate) preset).name)) {
                    selectedPresets.add(preset);
                }
            }
            // number of selected presets that are not excluded
            int selectedCount = 0;
            for (RoutineTemplate preset : (ArrayList<RoutineTemplate>) selectedPresets) {
                // For example, three selected presets with one excluded give a count of 2. An
                // increment that wraps below zero takes the branch that calls Y4.p_2.A0 and then
                // executes throw null.
                if (!preset.excluded && ++selectedCount < 0) {
                    Y4.p_2.A0();
                    throw null;
                }
            }
            // allAdded starts true, so an empty presets list counts as all added. The first preset
            // whose name is missing from existingNames ends the scan.
            boolean allAdded = true;
            for (Object preset : presets) {
                // SubjectsRoutinesScreen builds existingNames with the same
                // C6.l_2.J0(...).toString() call, so both sides of this lookup went through one
                // transform.
                if (!existingNames.contains(C6.l_2.J0(((RoutineTemplate) preset).name).toString())) {
                    allAdded = false;
                    break;
                }
            }
            // The confirm button gets the count, the selected list, selectedNames, busy and
            // showConfirm; the dismiss button gets only busy and onDismiss.
            b0.b_2 confirmButton = b0.c_2.c(-952311882, new PresetConfirmButton(selectedCount, onAddPresets, selectedPresets, selectedNames, busy, showConfirm), composer);
            b0.b_2 dismissButton = b0.c_2.c(1974194804, new PresetDismissButton(busy, onDismiss), composer);
            // ($changed >> 9) & 14 moves onDismiss's slot from bits 10 to 12 down to bits 1 to 3,
            // the slot of the first argument, which is onDismiss.
            P.k2_2.a(onDismiss, confirmButton, null, dismissButton, null, ComposableSingletons.presetDialogTitle,
                    b0.c_2.c(-78496111, new PresetListContent(busy, progress, allAdded, presets, existingNames, selectedCount, selectedNames), composer), null, 0L,
                    0L, 0L, 0L, 0.0f, null, composer, (($changed >> 9) & 14) | 1772592, 0, 16276);
            // The confirmation's cancel handler, variant 2 of ToggleHandler over showConfirm, is
            // built once. Its confirm content gets onAddPresets, selectedPresets and showConfirm,
            // and its text gets selectedCount. The flag value 1772598 is 1772592 | 6, which fills
            // the first slot.
            if ((Boolean) showConfirm.getValue()) {
                composer.b0(1216871889);
                Object closeValue = composer.Q();
                if (closeValue == empty) {
                    closeValue = new ToggleHandler(showConfirm, 2);
                    composer.l0(closeValue);
                }
                l5.a_2 onClick = (l5.a_2) closeValue;
                composer.r(false);
                P.k2_2.a(onClick, b0.c_2.c(314648721, new ContentLambda(onAddPresets, selectedPresets, showConfirm, 13), composer), null,
                        b0.c_2.c(-1033484849, new StateButtonLambda(showConfirm, 6), composer), null, ComposableSingletons.presetConfirmTitle,
                        b0.c_2.c(1239282092, new CountTextLambda(selectedCount, 2), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0,
                        16276);
            }
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            // Variant 2 of DialogRestartLambda carries all five arguments and the original i.
            scope.d = new DialogRestartLambda(existingNames, busy, progress, onDismiss, onAddPresets, i, 2);
        }
    }

    /**
     * Same wrapper as SubjectCard, but for a Subject, with an onSave of type l5.o_2. The group key
     * is null for a new subject, and RoutineCardContent gets the three slots through $changed &
     * 1022.
     */
    public static final void RoutineCard(Subject subject, l5.a_2 onDismiss, l5.o_2 onSave, T.s_2 composer, int i) {
        composer.d0(1724688558);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.g(subject) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onDismiss) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onSave) ? 256 : 128;
        }
        if (($changed & 147) == 146 && composer.G()) {
            composer.V();
        } else {
            // keyed by id so the editor state is recreated for another subject
            composer.Z(2059539583, subject != null ? Long.valueOf(subject.id) : null);
            RoutineCardContent(subject, onDismiss, onSave, composer, $changed & 1022);
            composer.r(false);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SubjectDialogLambda(subject, onDismiss, onSave, i, 0);
        }
    }

    /**
     * Edit dialog for a Subject, with three states: name, icon and color. They are seeded from
     * subject, or from "", subjectIcons entry 0 and colorOptions entry 0 when subject or the field
     * is null. There is no minutes field here. The confirm button gets the three states, onSave
     * and the original subject; the form content gets the three states only.
     */
    public static final void RoutineCardContent(Subject subject, l5.a_2 onDismiss, l5.o_2 onSave, T.s_2 composer, int i) {
        composer.d0(161391207);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.g(subject) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onDismiss) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onSave) ? 256 : 128;
        }
        // Same three-slot bypass test as SubjectCardContent, mask 147 and target 146.
        if (($changed & 147) == 146 && composer.G()) {
            composer.V();
        } else {
            composer.b0(95234754);
            Object nameValue = composer.Q();
            T.U_2 empty = T.n_2.a;
            T.U_2 policy = T.U_2.q;
            if (nameValue == empty) {
                String initialName;
                // Reads subject.name only after the null check on subject, so a new subject starts
                // with an empty name.
                if (subject == null || (initialName = subject.name) == null) {
                    initialName = "";
                }
                nameValue = T.d_2.S(initialName, policy);
                composer.l0(nameValue);
            }
            T.Z_2 nameField = (T.Z_2) nameValue;
            composer.r(false);
            composer.b0(95237103);
            Object iconValue = composer.Q();
            if (iconValue == empty) {
                String initialIcon;
                if (subject == null || (initialIcon = subject.icon) == null) {
                    initialIcon = (String) subjectIcons.get(0);
                }
                iconValue = T.d_2.S(initialIcon, policy);
                composer.l0(iconValue);
            }
            T.Z_2 icon = (T.Z_2) iconValue;
            composer.r(false);
            composer.b0(95239888);
            Object colorValue = composer.Q();
            if (colorValue == empty) {
                // An existing subject starts with its own color; only a null subject takes
                // colorOptions entry 0.
                colorValue = T.d_2.S(subject != null ? subject.color : ((Number) colorOptions.get(0)).longValue(), policy);
                composer.l0(colorValue);
            }
            T.Z_2 color = (T.Z_2) colorValue;
            composer.r(false);
            // The flag math matches SubjectCardContent: onDismiss's slot moves from bits 4 to 6
            // into the first argument's slot, and the confirm button is ConfirmButtonLambda
            // variant 3.
            P.k2_2.a(onDismiss, b0.c_2.c(-233626961, new ConfirmButtonLambda(3, nameField, icon, color, onSave, subject), composer), null,
                    b0.c_2.c(433754929, new DismissButtonLambda(6, onDismiss), composer), null, b0.c_2.c(1101136819, new TextLambda(subject, 8), composer),
                    b0.c_2.c(-712655884, new ContentLambda((Object) nameField, (Object) icon, (Object) color, 14), composer), null, 0L, 0L, 0L,
                    0L, 0.0f, null, composer, (($changed >> 3) & 14) | 1772592, 0, 16276);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SubjectDialogLambda(subject, onDismiss, onSave, i, 1);
        }
    }

    /**
     * Card for one Subject, laid out like SubjectChip: the same radius of 16, the same choice
     * between theme colors r and p for the background, the same border rule, and variant 1 of
     * CardContentLambda. subject must be non-null because its fields are read directly.
     */
    public static final void RoutineChip(Subject subject, l5.a_2 onClick, l5.a_2 onLongClick, l5.a_2 onAction, T.s_2 composer, int i) {
        composer.d0(-66951338);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.g(subject) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onClick) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onLongClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $changed |= composer.i(onAction) ? 2048 : 1024;
        }
        if (($changed & 1171) == 1170 && composer.G()) {
            composer.V();
        } else {
            long color = m0.O_2.d(subject.color);
            boolean inactive = !subject.archived;
            f0.q_2 fullWidth = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f);
            float radius = 16;
            f0.q_2 clipped = S0.D_2.S(fullWidth, F.e_2.b(radius));
            long background;
            if (inactive) {
                composer.b0(-1695692520);
                background = m0.u_2.b(0.4f, ((P.J0_2) composer.l(P.L0_2.a)).r);
                composer.r(false);
            } else {
                composer.b0(-1695690419);
                background = ((P.J0_2) composer.l(P.L0_2.a)).p;
                composer.r(false);
            }
            P.k2_2.c(S0.K_2.L(androidx.compose.foundation.a_2.b(clipped, background, m0.O_2.a), 1,
                    inactive ? m0.u_2.f : m0.u_2.b(0.15f, color), F.e_2.b(radius)), F.e_2.b(radius), P.k2_2.p(m0.u_2.f, composer, 6),
                    P.k2_2.q(62, 0), null, b0.c_2.c(-2103032376, new CardContentLambda(inactive, color, subject, onClick, onAction, onLongClick, 1), composer), composer, 196608, 16);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            // Variant 7 of ItemRestartLambda, compared with 8 in SubjectChip.
            scope.d = new ItemRestartLambda(subject, onClick, onLongClick, onAction, i, 7);
        }
    }

    /**
     * Subject counterpart of RoutineList. It receives the whole SubjectsRoutinesUiState and reads
     * uiState.subjects, so the slot for uiState drives the bypass while the items builder is
     * checked against the subjects list itself.
     */
    public static final void LessonList(SubjectsRoutinesUiState uiState, l5.k_2 onEdit, l5.k_2 onArchive, l5.k_2 onDelete, T.s_2 composer, int i) {
        composer.d0(-1873449250);
        int $changed;
        if ((i & 6) == 0) {
            $changed = (composer.i(uiState) ? 4 : 2) | i;
        } else {
            $changed = i;
        }
        if ((i & 48) == 0) {
            $changed |= composer.i(onEdit) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $changed |= composer.i(onArchive) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $changed |= composer.i(onDelete) ? 2048 : 1024;
        }
        if (($changed & 1171) == 1170 && composer.G()) {
            composer.V();
        } else {
            List courses = uiState.subjects;
            composer.b0(-598820133);
            // Same early-return path as RoutineList; here the restart object is SubjectListLambda
            // variant 0.
            if (courses.isEmpty()) {
                EmptyStates.EmptyState(null,
                        "\u0647\u0646\u0648\u0632 \u062f\u0631\u0633\u06cc \u0627\u0636\u0627\u0641\u0647 \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f",
                        "\u0628\u0627 \u062f\u06a9\u0645\u0647 + \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647\u060c \u0627\u0648\u0644\u06cc\u0646 \u062f\u0631\u0633 \u062e\u0648\u062f \u0631\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f",
                        null, 2131165273, composer, 432, 9);
                composer.r(false);
                T.o0_2 scope = composer.w();
                if (scope != null) {
                    scope.d = new SubjectListLambda(uiState, onEdit, onArchive, onDelete, i, 0);
                }
                return;
            }
            composer.r(false);
            FillElement modifier = androidx.compose.foundation.layout.d_2.c;
            float f = 16;
            y.e0_2 contentPadding = new y.e0_2(f, f, f, f);
            y.i_2 verticalArrangement = y.m_2.g(12);
            composer.b0(-598806601);
            boolean invalid = composer.i(courses) | ($changed & 112) == 32 | ($changed & 896) == 256 | ($changed & 7168) == 2048;
            Object itemsValue = composer.Q();
            if (invalid || itemsValue == T.n_2.a) {
                // Variant 1 of CardListContent, built from the subject list and the three
                // callbacks.
                itemsValue = new CardListContent(courses, onEdit, onArchive, onDelete, 1);
                composer.l0(itemsValue);
            }
            l5.k_2 items = (l5.k_2) itemsValue;
            composer.r(false);
            S3.g_2.d(modifier, null, contentPadding, false, verticalArrangement, null, null, false, items, composer, 24966, 234);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new SubjectListLambda(uiState, onEdit, onArchive, onDelete, i, 1);
        }
    }

    /**
     * Top-level screen. It resolves the view model, reads its three state streams and creates the
     * local states that the dialogs below read and write. Four effects are wired up, each handed a
     * key: initialTab for the refresh job, the sync value for SyncStateEffect, the selected
     * Subject and Routine for EditorOpenEffect, and the tab index for TabResetEffect.
     */
    public static final void SubjectsRoutinesScreen(int initialTab, SubjectsRoutinesViewModel viewModel, T.s_2 composer, int i2) {
        composer.d0(1413310424);
        int $changed;
        if ((i2 & 6) == 0) {
            $changed = (composer.e(initialTab) ? 4 : 2) | i2;
        } else {
            $changed = i2;
        }
        // The view model's slot becomes 16 whenever the caller left it empty, so only initialTab,
        // through 4 or 2, can defeat the bypass (mask 19, target 18).
        if ((i2 & 48) == 0) {
            $changed |= 16;
        }
        SubjectsRoutinesViewModel subjectsRoutinesViewModel;
        if (($changed & 19) == 18 && composer.G()) {
            composer.V();
            subjectsRoutinesViewModel = viewModel;
        } else {
            composer.X();
            int $dirty;
            // The passed viewModel is kept only when bit 0 of i2 is set and composer.E() returns
            // false. On every other path the argument is not read, and the instance comes from the
            // ViewModelStoreOwner below.
            if ((i2 & 1) != 0 && !composer.E()) {
                composer.V();
                // ~112 clears the view model's slot (bits 4 to 6), so later tests of $dirty see
                // only initialTab in bits 1 to 3.
                $dirty = $changed & ~112;
                subjectsRoutinesViewModel = viewModel;
            } else {
                composer.c0(1890788296);
                // A missing owner stops here with IllegalStateException before any factory or
                // extras are looked up.
                androidx.lifecycle.i0_2 owner = P1.b_2.a(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                androidx.lifecycle.d0_2 factory = e3.a_2.J(owner, composer);
                composer.c0(1729797275);
                // Owners that are instances of androidx.lifecycle.j supply extras through d(); any
                // other owner gets O1.a_2.b.
                O1.c_2 extras = owner instanceof androidx.lifecycle.j ? ((androidx.lifecycle.j) owner).d() : O1.a_2.b;
                androidx.lifecycle.b0_2 created = a.a_2.S(SubjectsRoutinesViewModel.class, owner, factory, extras, composer);
                composer.r(false);
                composer.r(false);
                subjectsRoutinesViewModel = (SubjectsRoutinesViewModel) created;
                $dirty = $changed & ~112;
            }
            composer.s();
            T.Z_2 uiState = app.ui.screens2.B_2.s(subjectsRoutinesViewModel.uiState, composer);
            T.Z_2 selectedTab = app.ui.screens2.B_2.s(subjectsRoutinesViewModel.selectedTab, composer);
            // density is read once here and passed to the confirm content of both delete dialogs.
            u0.a_2 density = (u0.a_2) composer.l(F0.w0_2.j);
            Integer tabKey = initialTab;
            composer.b0(-895029512);
            // The refresh job is rebuilt when initialTab's slot reads changed (($dirty & 14) == 4)
            // or the view model differs. It is then handed to T.d_2.f together with tabKey as its
            // key.
            boolean initialTabChanged = ($dirty & 14) == 4 | composer.i(subjectsRoutinesViewModel);
            Object refreshValue = composer.Q();
            T.U_2 empty = T.n_2.a;
            if (initialTabChanged || refreshValue == empty) {
                refreshValue = new RefreshCoursesJob(initialTab, subjectsRoutinesViewModel, null);
                composer.l0(refreshValue);
            }
            l5.n_2 refreshEffect = (l5.n_2) refreshValue;
            composer.r(false);
            T.d_2.f(composer, tabKey, refreshEffect);
            composer.b0(-895025765);
            Object showEditorValue = composer.Q();
            T.U_2 policy = T.U_2.q;
            if (showEditorValue == empty) {
                showEditorValue = T.d_2.S(Boolean.FALSE, policy);
                composer.l0(showEditorValue);
            }
            T.Z_2 showEditor = (T.Z_2) showEditorValue;
            composer.r(false);
            composer.b0(-895023804);
            Object selectedCourseValue = composer.Q();
            if (selectedCourseValue == empty) {
                // Both selections start null, and the editors treat a null argument as a new item
                // and seed their fields from defaults.
                selectedCourseValue = T.d_2.S(null, policy);
                composer.l0(selectedCourseValue);
            }
            T.Z_2 selectedCourse = (T.Z_2) selectedCourseValue;
            composer.r(false);
            composer.b0(-895021564);
            Object selectedLessonValue = composer.Q();
            if (selectedLessonValue == empty) {
                selectedLessonValue = T.d_2.S(null, policy);
                composer.l0(selectedLessonValue);
            }
            T.Z_2 selectedLesson = (T.Z_2) selectedLessonValue;
            composer.r(false);
            composer.b0(-895018213);
            Object showPresetsValue = composer.Q();
            if (showPresetsValue == empty) {
                showPresetsValue = T.d_2.S(Boolean.FALSE, policy);
                composer.l0(showPresetsValue);
            }
            T.Z_2 showPresets = (T.Z_2) showPresetsValue;
            composer.r(false);
            composer.b0(-895016357);
            Object addingPresetsValue = composer.Q();
            if (addingPresetsValue == empty) {
                addingPresetsValue = T.d_2.S(Boolean.FALSE, policy);
                composer.l0(addingPresetsValue);
            }
            T.Z_2 addingPresets = (T.Z_2) addingPresetsValue;
            composer.r(false);
            composer.b0(-895014343);
            Object snackbarValue = composer.Q();
            if (snackbarValue == empty) {
                // A single snackbar host state is shared by the scaffold's snackbar slot and by
                // SyncStateEffect.
                snackbarValue = new P.T4_2();
                composer.l0(snackbarValue);
            }
            P.T4_2 snackbarHostState = (P.T4_2) snackbarValue;
            composer.r(false);
            T.Z_2 syncTimestamp = app.ui.screens2.B_2.s(subjectsRoutinesViewModel.syncState, composer);
            // syncResult is read before the effect is built, so the key given to T.d_2.f is the
            // current sync value.
            SyncResult syncResult = (SyncResult) syncTimestamp.getValue();
            composer.b0(-895002107);
            // The effect is rebuilt when the state holder or the view model changes. It receives
            // the holder itself, plus the snackbar host and both preset flags, not just
            // syncResult.
            boolean syncChanged = composer.g(syncTimestamp) | composer.i(subjectsRoutinesViewModel);
            Object syncEffectValue = composer.Q();
            if (syncChanged || syncEffectValue == empty) {
                syncEffectValue = new SyncStateEffect(snackbarHostState, subjectsRoutinesViewModel, syncTimestamp, addingPresets, showPresets, null);
                composer.l0(syncEffectValue);
            }
            l5.n_2 syncEffect = (l5.n_2) syncEffectValue;
            composer.r(false);
            T.d_2.f(composer, syncResult, syncEffect);
            composer.b0(-894977276);
            Object courseToDeleteValue = composer.Q();
            if (courseToDeleteValue == empty) {
                courseToDeleteValue = T.d_2.S(null, policy);
                composer.l0(courseToDeleteValue);
            }
            T.Z_2 courseToDelete = (T.Z_2) courseToDeleteValue;
            composer.r(false);
            composer.b0(-894974844);
            Object lessonToDeleteValue = composer.Q();
            if (lessonToDeleteValue == empty) {
                lessonToDeleteValue = T.d_2.S(null, policy);
                composer.l0(lessonToDeleteValue);
            }
            T.Z_2 lessonToDelete = (T.Z_2) lessonToDeleteValue;
            composer.r(false);
            Y4.p_2.v0(new String[]{"\u062f\u0631\u0648\u0633", "\u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627"});
            // The open effect is built once, but it is handed to T.d_2.h with the current Subject
            // and Routine selections as keys, so selecting another item on either side gives a new
            // key pair.
            Subject selectedCourseKey = (Subject) selectedCourse.getValue();
            Routine selectedLessonKey = (Routine) selectedLesson.getValue();
            composer.b0(-894968920);
            Object openEffectValue = composer.Q();
            if (openEffectValue == empty) {
                openEffectValue = new EditorOpenEffect(selectedCourse, selectedLesson, showEditor, null);
                composer.l0(openEffectValue);
            }
            l5.n_2 openEffect = (l5.n_2) openEffectValue;
            composer.r(false);
            T.d_2.h(selectedCourseKey, selectedLessonKey, openEffect, composer);
            // The scaffold gets the top bar (over selectedTab and showPresets), the snackbar host,
            // a button content over showEditor, and a content that receives the view model,
            // uiState, the tab and all four selection and delete states.
            P.V3_2.a(null, b0.c_2.c(1159278740, new TopBarLambda(selectedTab, showPresets, 3), composer), null,
                    b0.c_2.c(2140233554, new SnackbarHostLambda(snackbarHostState, 5), composer), b0.c_2.c(483227313, new StateButtonLambda(showEditor, 10), composer), 0, 0L, 0L,
                    null, b0.c_2.c(227914985, new ScheduleScreenLambda(subjectsRoutinesViewModel, uiState, selectedTab, courseToDelete, selectedCourse, lessonToDelete, selectedLesson), composer), composer,
                    805334064, 485);
            composer.b0(-894860632);
            // Tab 0 edits a Subject through RoutineCard. The cancel handler is built once, and the
            // save handler is rebuilt only when the view model changes. The value 48 sets
            // onCancel's slot to 6, so RoutineCard never checks it and it still passes the bypass
            // mask.
            if ((Boolean) showEditor.getValue() && selectedTabIndex(selectedTab) == 0) {
                Subject courseToEdit = (Subject) selectedCourse.getValue();
                composer.b0(-894857135);
                Object cancelValue = composer.Q();
                if (cancelValue == empty) {
                    cancelValue = new ToggleStateAction(showEditor, selectedCourse, 14);
                    composer.l0(cancelValue);
                }
                l5.a_2 onCancel = (l5.a_2) cancelValue;
                composer.r(false);
                composer.b0(-894853177);
                boolean modelChanged = composer.i(subjectsRoutinesViewModel);
                Object saveValue = composer.Q();
                if (modelChanged || saveValue == empty) {
                    saveValue = new SaveSubjectAction(subjectsRoutinesViewModel, selectedCourse, showEditor, 1);
                    composer.l0(saveValue);
                }
                l5.o_2 onSave = (l5.o_2) saveValue;
                composer.r(false);
                RoutineCard(courseToEdit, onCancel, onSave, composer, 48);
            }
            composer.r(false);
            composer.b0(-894837907);
            // Tab 1 edits a Routine through SubjectCard, with the same handler and flag rules.
            // SaveRoutineAction receives the view model, the selected Routine state and
            // showEditor.
            if ((Boolean) showEditor.getValue() && selectedTabIndex(selectedTab) == 1) {
                Routine lesson = (Routine) selectedLesson.getValue();
                composer.b0(-894834895);
                Object cancelValue = composer.Q();
                if (cancelValue == empty) {
                    cancelValue = new ToggleStateAction(showEditor, selectedLesson, 15);
                    composer.l0(cancelValue);
                }
                l5.a_2 onCancel = (l5.a_2) cancelValue;
                composer.r(false);
                composer.b0(-894830452);
                boolean modelChanged = composer.i(subjectsRoutinesViewModel);
                Object saveValue = composer.Q();
                if (modelChanged || saveValue == empty) {
                    saveValue = new SaveRoutineAction(subjectsRoutinesViewModel, selectedLesson, showEditor);
                    composer.l0(saveValue);
                }
                l5.q_2 onSave = (l5.q_2) saveValue;
                composer.r(false);
                SubjectCard(lesson, onCancel, onSave, composer, 48);
            }
            composer.r(false);
            // A non-null courseToDelete shows the Subject delete confirmation. Its cancel handler
            // is ToggleHandler variant 0 over that state, and its confirm content gets density,
            // the view model, the subject and the state holder. The flags 1772598 are 1772592 plus
            // 6 for the first slot.
            Subject subjectEdit = (Subject) courseToDelete.getValue();
            composer.b0(-894796897);
            if (subjectEdit != null) {
                composer.b0(-1371942217);
                Object cancelValue = composer.Q();
                if (cancelValue == empty) {
                    cancelValue = new ToggleHandler(courseToDelete, 0);
                    composer.l0(cancelValue);
                }
                l5.a_2 onCancel = (l5.a_2) cancelValue;
                composer.r(false);
                P.k2_2.a(onCancel, b0.c_2.c(-1235387591, new ScreenContentLambda(density, subjectsRoutinesViewModel, subjectEdit, courseToDelete, 9), composer), null,
                        b0.c_2.c(-989579717, new StateButtonLambda(courseToDelete, 8), composer), null, ComposableSingletons.subjectDeleteTitle,
                        b0.c_2.c(-620867906, new TextLambda(subjectEdit, 9), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0,
                        16276);
            }
            composer.r(false);
            // Same pattern for a pending Routine, using ToggleHandler variant 1,
            // ScreenContentLambda variant 10 and RoutineTextLambda variant 1 for the text.
            Routine sub = (Routine) lessonToDelete.getValue();
            composer.b0(-894744066);
            if (sub != null) {
                composer.b0(-1371889513);
                Object cancelValue = composer.Q();
                if (cancelValue == empty) {
                    cancelValue = new ToggleHandler(lessonToDelete, 1);
                    composer.l0(cancelValue);
                }
                l5.a_2 onCancel = (l5.a_2) cancelValue;
                composer.r(false);
                P.k2_2.a(onCancel, b0.c_2.c(334781514, new ScreenContentLambda(density, subjectsRoutinesViewModel, sub, lessonToDelete, 10), composer), null,
                        b0.c_2.c(332947148, new StateButtonLambda(lessonToDelete, 9), composer), null, ComposableSingletons.routineDeleteTitle,
                        b0.c_2.c(-1817288049, new RoutineTextLambda(sub, 1), composer), null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0,
                        16276);
            }
            composer.r(false);
            composer.b0(-894689415);
            // The picker's existingNames come from the current routines, each name passed through
            // C6.l_2.J0(...).toString(). Collecting them into a Set drops duplicates, so two
            // routines with the same transformed name give one entry.
            if ((Boolean) showPresets.getValue()) {
                Iterable routines = ((SubjectsRoutinesUiState) uiState.getValue()).routines;
                ArrayList names = new ArrayList<>(Y4.q_2.C0(routines, 10));
                for (Routine routine : (Iterable<Routine>) routines) {
                    names.add(C6.l_2.J0(routine.name).toString());
                }
                Set set = Y4.o_2.E1(names);
                boolean busy = (Boolean) addingPresets.getValue();
                SyncResult currentSync = (SyncResult) syncTimestamp.getValue();
                // progress is non-null only while the sync value is a WorkingResult, built from
                // its done and total (for example done 3 of total 10). Any other SyncResult, or
                // null, gives null.
                WorkingResult working = currentSync instanceof WorkingResult ? (WorkingResult) currentSync : null;
                X4.j processResult = working != null ? new X4.j(working.done, working.total) : null;
                composer.b0(-894680702);
                Object dismissValue = composer.Q();
                if (dismissValue == empty) {
                    // The dismiss handler is built once, over addingPresets and showPresets.
                    dismissValue = new ToggleStateAction(addingPresets, showPresets, 16);
                    composer.l0(dismissValue);
                }
                l5.a_2 onDismiss = (l5.a_2) dismissValue;
                composer.r(false);
                composer.b0(-894678426);
                boolean modelChanged = composer.i(subjectsRoutinesViewModel);
                Object addValue = composer.Q();
                if (modelChanged || addValue == empty) {
                    // onAddPresets is LambdaDispatch variant 9 over the view model, rebuilt only
                    // when the view model changes. The value 3072 fills onDismiss's slot (bits 10
                    // to 12), so SubjectFilterList does not check it.
                    addValue = new LambdaDispatch(9, subjectsRoutinesViewModel);
                    composer.l0(addValue);
                }
                l5.k_2 onAddPresets = (l5.k_2) addValue;
                composer.r(false);
                SubjectFilterList(set, busy, processResult, onDismiss, onAddPresets, composer, 3072);
            }
            composer.r(false);
            // The tab index is the effect key, so TabResetEffect is handed over again each time
            // the index changes. The effect object itself is rebuilt only when the selectedTab
            // holder changes.
            Integer numSelectedTabIndex = selectedTabIndex(selectedTab);
            composer.b0(-894669259);
            boolean tabChanged = composer.g(selectedTab);
            Object tabEffectValue = composer.Q();
            if (tabChanged || tabEffectValue == empty) {
                tabEffectValue = new TabResetEffect(showEditor, selectedCourse, selectedTab, selectedLesson, showPresets, null);
                composer.l0(tabEffectValue);
            }
            l5.n_2 tabEffect = (l5.n_2) tabEffectValue;
            composer.r(false);
            T.d_2.f(composer, numSelectedTabIndex, tabEffect);
        }
        T.o0_2 scope = composer.w();
        if (scope != null) {
            // Variant 1 of ScreenRestartLambda. On every path except the kept-argument one, it
            // receives the resolved view model rather than the argument.
            scope.d = new ScreenRestartLambda(subjectsRoutinesViewModel, initialTab, i2, 1);
        }
    }

    /**
     * Reads the state's value as a Number: a null value throws NullPointerException and a
     * non-Number throws ClassCastException. The result picks the editor (0 or 1) and keys
     * TabResetEffect.
     */
    public static final int selectedTabIndex(T.U0_2 composeState) {
        return ((Number) composeState.getValue()).intValue();
    }

    /**
     * z is autoboxed to Boolean before it goes into the state through setValue.
     */
    public static final void setBooleanState(T.Z_2 mutableState, boolean z) {
        mutableState.setValue(z);
    }
}
