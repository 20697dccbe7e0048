package app.game2;

/**
 * Single-method action callback.
 */
public interface Task {
	/**
	 * Performs the action with no arguments and no result; ContinueAction is one implementation.
	 */
	void run();
}
