/*
 * Packs one of three deferred actions behind a single no-argument invoke, with kind fixed by
 * whichever constructor ran. Kind 0 forwards a nullable Integer, or the fallback value, to a
 * callback. Kind 1 forwards a fixed value and then sets the held state to FALSE. Kind 2 builds an
 * array of descriptors named from a prefix and the serializer's element names. The callback and
 * state fields hold different types per kind, so invoke casts them according to kind.
 */
package app.ui.screens;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CallbackTask implements l5.a_2 {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke sends every value other than 0 and 1 to
     * the descriptor branch.
     */
    public final int kind;
    public final Object callback;
    public final int value;
    public final Object state;

    public CallbackTask(int i, T.Z_2 mutableState, l5.k_2 function1) {
        kind = 1;
        this.callback = function1;
        this.value = i;
        this.state = mutableState;
    }

    public CallbackTask(int i, String str, d7.x_2 serializer) {
        kind = 2;
        this.value = i;
        this.callback = str;
        this.state = serializer;
    }

    public CallbackTask(l5.k_2 function1, Integer num, int i) {
        kind = 0;
        this.callback = function1;
        this.state = num;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Forward the selected count, falling back to the default value.
                    Integer count = (Integer) this.state;
                    // For example, with state null and value 3 the callback gets 3, and with state
                    // 7 it gets 7 whatever value is.
                    Integer selected = count != null ? count.intValue() : this.value;
                    ((l5.k_2) this.callback).invoke(selected);
                    return X4.A_2.a;
                }
            case 1:
                {
                    Integer selected = this.value;
                    ((l5.k_2) this.callback).invoke(selected);
                    // The callback runs before the state is written, so it still observes the
                    // state as it was before this call.
                    Boolean hidden = Boolean.FALSE;
                    ((T.Z_2) this.state).setValue(hidden);
                    return X4.A_2.a;
                }
            default:
                {
                    // One descriptor per element name, prefixed with the serial name.
                    int size = this.value;
                    SerialDescriptor[] descriptors = new SerialDescriptor[size];
                    // With value 0 the loop never runs and an empty array is returned; each index
                    // must exist in the serializer's e array, else an
                    // ArrayIndexOutOfBoundsException is thrown. Prefix "Item" and element "id"
                    // give the name "Item.id".
                    for (int i = 0; i < size; i++) {
                        descriptors[i] = Y4.I_2.p((String) this.callback + "." + ((d7.x_2) this.state).e[i], b7.k_2.e,
                                new SerialDescriptor[0]);
                    }
                    return descriptors;
                }
        }
    }
}
