package app.ui.screens;

import app.notes.ui.NotesScreen;
import app.presentation.jobs.NoteItem;

public final class SettingsActions implements l5.n_2 {
    public final int $$changed;
    /**
     * $confirmLabel and $dismissLabel hold booleans that go to NoteCard's second and third
     * parameters, while $message holds the note itself.
     */
    public final boolean $confirmLabel;
    public final boolean $dismissLabel;
    public final NoteItem $message;
    public final l5.a_2 $onBack;
    public final l5.a_2 $onCancel;
    public final l5.a_2 $onConfirm;
    public final l5.a_2 $onDelete;
    public final l5.a_2 $onEdit;
    public final l5.a_2 $onSave;

    public SettingsActions(NoteItem note, boolean confirmLabel, boolean dismissLabel, l5.a_2 onBack, l5.a_2 onSave, l5.a_2 onEdit, l5.a_2 onDelete, l5.a_2 onConfirm, l5.a_2 onCancel, int changed) {
        this.$message = note;
        this.$confirmLabel = confirmLabel;
        this.$dismissLabel = dismissLabel;
        this.$onBack = onBack;
        this.$onSave = onSave;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        NotesScreen.NoteCard(this.$message, this.$confirmLabel, this.$dismissLabel, this.$onBack, this.$onSave, this.$onEdit, this.$onDelete, this.$onConfirm, this.$onCancel, composer, T.d_2.e0(this.$$changed | 1));
        return unit;
    }
}
