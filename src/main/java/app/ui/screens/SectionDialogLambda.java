/*
 * Re-invokes one of two subject card composables with the stored routine and callbacks: kind 0
 * calls SubjectCard, and every other kind calls SubjectCardContent.
 */
package app.ui.screens;

import app.study.model.Routine;

public final class SectionDialogLambda implements l5.n_2 {
	public final int kind;
	public final Routine item;
	public final l5.a_2 onDismiss;
	public final l5.q_2 onConfirm;
	public final int changedFlags;

	public SectionDialogLambda(Routine item, l5.a_2 onDismiss, l5.q_2 onConfirm, int changedFlags, int kind) {
		this.kind = kind;
		this.item = item;
		this.onDismiss = onDismiss;
		this.onConfirm = onConfirm;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object obj0, Object obj1) {
		T.s_2 composer = (T.s_2) obj0;
		((Integer) obj1).intValue();
		switch (this.kind) {
			case 0: {
				// Bit 0 is set on the stored changed flags and the result is passed through
				// T.d_2.e0. The second argument is only cast to Integer.
				int updatedFlags = T.d_2.e0(this.changedFlags | 1);
				SubjectsRoutinesUiKt.SubjectCard(item, onDismiss, onConfirm, composer, updatedFlags);
				return X4.A_2.a;
			}
			default: {
				int updatedFlags = T.d_2.e0(this.changedFlags | 1);
				SubjectsRoutinesUiKt.SubjectCardContent(item, onDismiss, onConfirm, composer, updatedFlags);
				return X4.A_2.a;
			}
		}
	}
}
