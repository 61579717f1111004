/*
 * Reads the tag id from the TagUsageItem each time it is invoked, passes it to the callback and
 * returns Unit. Both kind branches run the same code, so kind does not change the outcome.
 */
package app.ui.screens;

import app.presentation.jobs.TagUsageItem;

public final class ValueForwarder implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final TagUsageItem source;

    public ValueForwarder(kotlin.jvm.functions.Function1 callback, TagUsageItem source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The id is taken from getTag() at invoke time, not captured by the
                    // constructor, so the callback gets whatever tag the item holds when invoked.
                    Long tagId = this.source.getTag().getId();
                    this.callback.invoke(tagId);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Long tagId = this.source.getTag().getId();
                    this.callback.invoke(tagId);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
