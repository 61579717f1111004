/*
 * Click action that records a choice in shared preferences and mirrors it in Compose state. Kind 0
 * writes done as true, while kinds 1, 2 and any other value write offline_mode as true. Every kind
 * then sets the state to true, so observers update without reading the preference back.
 */
package app.crash;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferenceSetterAction implements Function0<Unit> {
    public final int kind;
    public final SharedPreferences preferences;
    public final MutableState state;

    public PreferenceSetterAction(SharedPreferences sharedPreferences, MutableState mutableState, int kind) {
        this.kind = kind;
        this.preferences = sharedPreferences;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // apply changes the in-memory preference value at once and writes it to disk
                // asynchronously, so a crash right after may lose the stored value.
                this.preferences.edit().putBoolean("done", true).apply();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.preferences.edit().putBoolean("offline_mode", true).apply();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.preferences.edit().putBoolean("offline_mode", true).apply();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.preferences.edit().putBoolean("offline_mode", true).apply();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
