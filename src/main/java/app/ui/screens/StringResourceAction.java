package app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Returns mutableStateOf applied to the captured text and the structural equality policy. switchIndex does not change the
 * result.
 */
public final class StringResourceAction implements Function0 {

    public final String text;
    public final int switchIndex;

    public StringResourceAction(String text, int switchIndex) {
        this.switchIndex = switchIndex;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0: {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(text, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }
        }
    }
}
