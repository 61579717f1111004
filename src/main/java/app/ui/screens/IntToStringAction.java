package app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Passes the decimal string of value, for example 7 as "7", to mutableStateOf.
 */
public final class IntToStringAction implements Function0 {

    public final int value;

    public IntToStringAction(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(String.valueOf(value), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
