/*
 * Checked exception whose message is always the fixed text "cancelled".
 */
package app.billing;

public final class CancelledException extends Exception {
    public CancelledException() {
        super("cancelled");
    }
}
