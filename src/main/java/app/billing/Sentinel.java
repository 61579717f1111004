/*
 * Empty final class: it declares no fields or methods of its own.
 */
package app.billing;

public final class Sentinel {
}
