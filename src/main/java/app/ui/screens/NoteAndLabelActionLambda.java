/*
 * Draws one fixed piece of the notes and labels screens per instance, chosen by the kind given to
 * the constructor: either an icon with a Persian description or a single Persian text. The thirty
 * shared instances cover kinds 0 to 29. invoke switches on the kind, and every case runs the same
 * skip test against the changed bits and the composer before drawing, then returns X4.A_2.a. No
 * state is kept beyond the kind, so one instance can be reused wherever its content is needed.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;
import app.stats.ui.AppHelpers;
import app.ui.screens2.ScreenComposables;
import app.ui.screens4.AppScreensKt;
import app.ui.screens4.ColorSchemeFactory;
import app.ui2.AchievementProgressBars;

/* Composable content lambdas taking (composer, changed flags); the kind selects what is drawn */
public final class NoteAndLabelActionLambda implements l5.n_2 {

	/**
	 * Each constant's kind selects its switch case, so read the case to see what is drawn. For
	 * example, kind 25 draws text with S0.E_2.s, kind 26 draws a long confirmation sentence, and
	 * kinds 12, 22 and 24 draw the same back icon.
	 */
	public static final NoteAndLabelActionLambda editNote = new NoteAndLabelActionLambda(0);
	public static final NoteAndLabelActionLambda deleteNote = new NoteAndLabelActionLambda(1);
	public static final NoteAndLabelActionLambda noteTitle = new NoteAndLabelActionLambda(2);
	public static final NoteAndLabelActionLambda manageLabels = new NoteAndLabelActionLambda(3);
	public static final NoteAndLabelActionLambda formulaExample = new NoteAndLabelActionLambda(4);
	public static final NoteAndLabelActionLambda noteText = new NoteAndLabelActionLambda(5);
	public static final NoteAndLabelActionLambda writeNotePrompt = new NoteAndLabelActionLambda(6);
	public static final NoteAndLabelActionLambda deleteLabel = new NoteAndLabelActionLambda(7);
	public static final NoteAndLabelActionLambda generalSubject = new NoteAndLabelActionLambda(8);
	public static final NoteAndLabelActionLambda newLabel = new NoteAndLabelActionLambda(9);
	public static final NoteAndLabelActionLambda labelName = new NoteAndLabelActionLambda(10);
	public static final NoteAndLabelActionLambda editLabelName = new NoteAndLabelActionLambda(11);
	public static final NoteAndLabelActionLambda backToNotes = new NoteAndLabelActionLambda(12);
	public static final NoteAndLabelActionLambda deleteLabelAction = new NoteAndLabelActionLambda(13);
	public static final NoteAndLabelActionLambda renameLabel = new NoteAndLabelActionLambda(14);
	public static final NoteAndLabelActionLambda labelNameHint = new NoteAndLabelActionLambda(15);
	public static final NoteAndLabelActionLambda exportPdf = new NoteAndLabelActionLambda(16);
	public static final NoteAndLabelActionLambda allLessons = new NoteAndLabelActionLambda(17);
	public static final NoteAndLabelActionLambda manageLabelsTitle = new NoteAndLabelActionLambda(18);
	public static final NoteAndLabelActionLambda labelIcon = new NoteAndLabelActionLambda(19);
	public static final NoteAndLabelActionLambda emptyAction = new NoteAndLabelActionLambda(20);
	public static final NoteAndLabelActionLambda generatingPdf = new NoteAndLabelActionLambda(21);
	public static final NoteAndLabelActionLambda backToLabels = new NoteAndLabelActionLambda(22);
	public static final NoteAndLabelActionLambda addNote = new NoteAndLabelActionLambda(23);
	public static final NoteAndLabelActionLambda backToSubjects = new NoteAndLabelActionLambda(24);
	public static final NoteAndLabelActionLambda subjectList = new NoteAndLabelActionLambda(25);
	public static final NoteAndLabelActionLambda deleteAllNotes = new NoteAndLabelActionLambda(26);
	public static final NoteAndLabelActionLambda deleteAllNotesWarning = new NoteAndLabelActionLambda(27);
	public static final NoteAndLabelActionLambda noNotes = new NoteAndLabelActionLambda(28);
	public static final NoteAndLabelActionLambda allNotes = new NoteAndLabelActionLambda(29);

	/**
	 * Values 0 to 28 each have their own case. 29 and any other value, including negatives, reach
	 * the default case.
	 */
	public final int kind;

	public NoteAndLabelActionLambda(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke(Object obj0, Object obj1) {
		T.s_2 composer = (T.s_2) obj0;
		// Cast to Number rather than Integer, so any boxed numeric changed value is accepted; only
		// its int value is read.
		Number changedBits = (Number) obj1;

		// Each kind draws its content unless nothing changed and the composer may skip.
		switch (this.kind) {
			case 0:
				// The skip branch runs only when the low two bits equal 2 and composer.G() returns
				// true. For bits 0, 1 or 3 the content is drawn without asking the composer,
				// because the || short-circuits.
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					s0.e_2 editIcon = AppHelpers.getEditIcon();
					// The color is field s of the P.J0_2 object that composer.l returns for
					// P.L0_2.a. The delete icons in cases 1 and 13 read field w instead.
					long color = ((P.J0_2) composer.l(P.L0_2.a)).s;
					f0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18f);
					// Icon calls pass the icon, a description, a modifier, a color, the composer,
					// a changed mask and a default mask. Each changed mask is a sum of 48 (3 <<
					// 4), 384 (3 << 7) and 3072 (3 << 10): here 432 = 48 + 384, and in case 23
					// 3120 = 48 + 3072.
					P.V1_2.a(editIcon, "ویرایش نکته", iconModifier, color, composer, 432, 0);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 1:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					s0.e_2 deleteIcon = AppScreensKt.getDeleteIcon();
					long color = ((P.J0_2) composer.l(P.L0_2.a)).w;
					f0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18f);
					P.V1_2.a(deleteIcon, "حذف نکته", iconModifier, color, composer, 432, 0);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 2:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// Text calls pass the string first and the composer after sixteen more slots.
					// The changed mask is 6 (3 << 1) and the default mask is 131070 when every
					// other slot is left as null, 0 or false.
					P.E5_2.b("عنوان نکته", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 3:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// In every icon call in this class the default mask follows the omitted
					// arguments: 4 when the modifier is null, 8 when the color is 0L, 12 when
					// both, and 0 when neither. Change the mask together with them.
					P.V1_2.a(ColorSchemeFactory.manageLabelsIcon(), "مدیریت برچسب\u200cها", null, 0L, composer, 48, 12);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 4:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("مثلا\u064b: فرمول مشتق", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 5:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("متن نکته", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 6:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("نکته\u200cات را بنویس...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 7:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// The modifier is built inline at 16f but the color is left 0L, hence changed
					// mask 432 with default mask 8.
					P.V1_2.a(app.common.AppHelpers.closeIcon(), "حذف برچسب", androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 16f), 0L, composer, 432, 8);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 8:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("عمومی (همه درسا)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 9:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("برچسب جدید", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 10:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("نام برچسب...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 11:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					s0.e_2 editIcon = AppHelpers.getEditIcon();
					long color = ((P.J0_2) composer.l(P.L0_2.a)).s;
					f0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18f);
					P.V1_2.a(editIcon, "ویرایش نام برچسب", iconModifier, color, composer, 432, 0);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 12:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.V1_2.a(AchievementProgressBars.arrowBackIcon(), "بازگشت", null, 0L, composer, 48, 12);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 13:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					s0.e_2 deleteIcon = AppScreensKt.getDeleteIcon();
					long color = ((P.J0_2) composer.l(P.L0_2.a)).w;
					f0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18f);
					P.V1_2.a(deleteIcon, "حذف برچسب", iconModifier, color, composer, 432, 0);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 14:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("تغییر نام برچسب", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 15:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("نام برچسب", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 16:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// Supplying S0.E_2.s in the sixth slot goes with changed mask 196614, which is
					// 6 + (3 << 16), and default mask 131038, which is 131070 with bit 32 (1 << 5)
					// cleared. Cases 21 and 25 repeat this pattern.
					P.E5_2.b("خروجی PDF نکات", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 17:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("همه\u0654 دروس", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 18:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("مدیریت برچسب\u200cها", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 19:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// The description argument is null here, while the mask 432 and default mask 8
					// match case 7.
					P.V1_2.a(NotesScreen.getCheckIcon(), null, androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 16f), 0L, composer, 432, 8);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 20:
				// Kind 20 draws nothing on either branch; only the skip test and composer.V() may
				// run.
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 21:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("در حال تولید PDF", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 22:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.V1_2.a(AchievementProgressBars.arrowBackIcon(), "بازگشت", null, 0L, composer, 48, 12);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 23:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					s0.e_2 addIcon = ScreenComposables.addIcon();
					// A fixed color from m0.u_2.c is used rather than one read from the composer,
					// and the changed mask 3120 adds 3072 to the description's 48.
					long color = m0.u_2.c;
					P.V1_2.a(addIcon, "افزودن نکته", null, color, composer, 3120, 4);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 24:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.V1_2.a(AchievementProgressBars.arrowBackIcon(), "بازگشت", null, 0L, composer, 48, 12);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 25:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("پاک کردن همه اعلان\u200cها", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 26:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// Kind 26 shows a long confirmation sentence as plain text, with the same
					// masks as the other plain text cases.
					P.E5_2.b("همه\u200cی اعلان\u200cها برای همیشه حذف می\u200cشوند. مطمئن هستید؟", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 27:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					// The color is read from the composer, as in case 0, yet the changed mask is
					// only 48, so 3072 is not added for it. Default mask 4 covers the null
					// modifier.
					P.V1_2.a(AppScreensKt.getDeleteIcon(), "پاک کردن همه", null, ((P.J0_2) composer.l(P.L0_2.a)).s, composer, 48, 4);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			case 28:
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("همه", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;

			default:
				// Also reached by any kind outside 0 to 28. The shared instance for this case is
				// allNotes, with kind 29.
				if ((changedBits.intValue() & 3) != 2 || !composer.G()) {
					P.E5_2.b("🏆 دستاوردها", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				} else {
					composer.V();
				}
				return X4.A_2.a;
		}
	}
}
