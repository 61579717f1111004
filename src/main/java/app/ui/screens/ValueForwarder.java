package app.ui.screens;

import app.presentation.jobs.TagUsageItem;

/**
 * Passes the id of the source's tag to callback, and both kinds do the same. The source and its
 * tag must be non-null, and the id is passed through as it is, even when null.
 */
public final class ValueForwarder implements l5.a_2 {
    public final int kind;
    public final l5.k_2 callback;
    public final TagUsageItem source;

    public ValueForwarder(l5.k_2 function1, TagUsageItem tagUsageItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.source = tagUsageItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Long tagId = this.source.tag.id;
                    this.callback.invoke(tagId);
                    return X4.A_2.a;
                }
            default:
                {
                    Long tagId = this.source.tag.id;
                    this.callback.invoke(tagId);
                    return X4.A_2.a;
                }
        }
    }
}
