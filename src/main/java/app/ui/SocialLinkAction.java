/*
 * No-argument action that hands onClick a platform label and a profile URL formed by appending
 * handle to that platform's base address. platform values 0 and 1 pick the first two bases, and
 * every other value falls to the third.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SocialLinkAction implements Function0 {
    public final int platform;
    public final Function2 onClick;
    public final String handle;

    public SocialLinkAction(Function2 onClick, String handle, int platform) {
        this.platform = platform;
        this.onClick = onClick;
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        switch (this.platform) {
            case 0:
                // handle is concatenated as is, so a null handle puts the text null into the URL.
                this.onClick.invoke("اینستاگرام", "https://instagram.com/" + this.handle);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke("تلگرام", "https://t.me/" + this.handle);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke("روبیکا", "https://rubika.app/" + this.handle);
                return Unit.INSTANCE;
        }
    }
}
