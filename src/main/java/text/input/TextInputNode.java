/*
 * Modifier node connecting a text input state to layout and positioning. Attaching registers the
 * node as the state's single modifier node. Detaching hands cleanup to the state. Each global
 * positioning pass stores the latest layout result in observable state.
 */
package text.input;

import foundation.TextFieldScope;
import layout.LayoutSource;
import modifier.BaseModifierNode;
import node.FocusAwareModifier;
import node.GlobalPositionAwareModifier;
import node.LayoutAwareModifier;
import node.TextLayoutResult;
import runtime.EmptyValue;
import runtime.MutableState;
import runtime.StateFactory;

public final class TextInputNode extends BaseModifierNode implements LayoutAwareModifier, GlobalPositionAwareModifier, FocusAwareModifier {
    public final MutableState layoutResult;
    public TextInputState state;
    public LayoutSource layoutSource;
    public TextFieldScope textFieldScope;

    public TextInputNode(TextInputState textInputState, TextFieldScope textFieldScope, LayoutSource layoutSource) {
        this.state = textInputState;
        this.textFieldScope = textFieldScope;
        this.layoutSource = layoutSource;
        // Starts as null until the first onGlobalPositioned call stores a layout result.
        this.layoutResult = StateFactory.mutableStateOf(null, EmptyValue.VALUE);
    }

    @Override
    public final void onAttach() {
        TextInputState state = this.state;
        // A state may have only one attached node; attaching a second before the first detaches
        // throws here.
        if (!(state.modifierNode == null)) {
            throw new IllegalStateException("Expected textInputModifierNode to be null".toString());
        }
        state.modifierNode = this;
    }

    @Override
    public final void onDetach() {
        // Cleanup of the state's reference is left to the state's detach, which receives this
        // node.
        this.state.detach(this);
    }

    @Override
    public final void onGlobalPositioned(TextLayoutResult textLayoutResult) {
        // Each positioning pass overwrites the previous result, so readers of this state always
        // see the most recent one.
        this.layoutResult.setValue(textLayoutResult);
    }
}
