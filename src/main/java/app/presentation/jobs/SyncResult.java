/*
 * A marker type with no members, implemented by DoneResult and WorkingResult.
 */
package app.presentation.jobs;

public interface SyncResult {
}
