/*
 * Handles the outcome of a code request, where a null FormError means success and any other value
 * means failure. The two variants share four state holders but set the boolean holder in opposite
 * ways: variant 0 sets it true on failure and false on success, and variant 1 does the reverse. On
 * success, both variants reset the code-expiry and resend-cooldown deadlines and show a fixed
 * message. On failure, both show the error's message and, for RateLimited only, push the cooldown
 * out.
 */
package authscreen;

import T.Z_2;
import T.f0_2;

import X4.Unit;

import app.presentation.jobs.FormError;
import app.presentation.jobs.RateLimited;

import l5.Function1;

public final class ResendCodeCallback implements Function1 {
    public final f0_2 codeExpiry;
    public final f0_2 resendCooldown;
    public final Z_2 messageState;
    public final Z_2 enabledState;
    public final int $variant;

    /**
     * Passing the two Z_2 holders first selects variant 1, while the other constructor takes the
     * f0_2 values first, so swapping the argument order switches behaviour.
     */
    public ResendCodeCallback(Z_2 messageState, Z_2 enabledState, f0_2 codeExpiry, f0_2 resendCooldown) {
        this.$variant = 1;
        this.messageState = messageState;
        this.enabledState = enabledState;
        this.codeExpiry = codeExpiry;
        this.resendCooldown = resendCooldown;
    }

    public ResendCodeCallback(f0_2 codeExpiry, f0_2 resendCooldown, Z_2 messageState, Z_2 enabledState) {
        this.$variant = 0;
        this.codeExpiry = codeExpiry;
        this.resendCooldown = resendCooldown;
        this.messageState = messageState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.$variant) {
            case 0: {
                FormError formError = (FormError) result;
                f0_2 cooldown = this.resendCooldown;
                Z_2 message = this.messageState;
                Z_2 flag = this.enabledState;
                if (formError != null) {
                    // retryAfterSeconds is in seconds, the cooldown in milliseconds
                    if (formError instanceof RateLimited) {
                        // The 1000L makes the product a long; with retryAfterSeconds 30 at time T
                        // the cooldown becomes T + 30000. Errors that are not RateLimited leave
                        // the cooldown as it was.
                        cooldown.h(System.currentTimeMillis() + ((RateLimited) formError).retryAfterSeconds * 1000L);
                    }
                    message.setValue(formError.message());
                    flag.setValue(true);
                } else {
                    // Each deadline comes from its own clock read: 360000 ms is six minutes for
                    // the code and 60000 ms is one minute before another resend, giving T + 360000
                    // and T + 60000.
                    this.codeExpiry.h(System.currentTimeMillis() + 360000L);
                    cooldown.h(System.currentTimeMillis() + 60000L);
                    message.setValue("\u06A9\u062F \u062A\u0627\u0632\u0647 \u0627\u0631\u0633\u0627\u0644 \u0634\u062F");
                    flag.setValue(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                FormError formError = (FormError) result;
                Z_2 message = this.messageState;
                Z_2 flag = this.enabledState;
                f0_2 cooldown = this.resendCooldown;
                if (formError != null) {
                    message.setValue(formError.message());
                    flag.setValue(false);
                    if (formError instanceof RateLimited) {
                        // Unlike variant 0, this branch sets the message and the boolean before
                        // checking for RateLimited; the order does not affect the final values.
                        cooldown.h(System.currentTimeMillis() + ((RateLimited) formError).retryAfterSeconds * 1000L);
                    }
                } else {
                    message.setValue("\u06A9\u062F \u0628\u0627\u0632\u06CC\u0627\u0628\u06CC \u062F\u0648\u0628\u0627\u0631\u0647 \u0627\u0631\u0633\u0627\u0644 \u0634\u062F");
                    flag.setValue(true);
                    this.codeExpiry.h(System.currentTimeMillis() + 360000L);
                    cooldown.h(System.currentTimeMillis() + 60000L);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
