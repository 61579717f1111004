/*
 * An empty abstract base type that holds no state and declares no members.
 */
package app.presentation.jobs;

public abstract class ImportSource {
}
