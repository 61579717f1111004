package app.ui.screens;

/**
 * Represents the different states of the flashcard screen.
 */
public interface LoadState {
}
