package app.game2;

/**
 * Listener callbacks: one message event and three plain events.
 */
public interface MenuListener {
	/**
	 * Only this callback carries data; the other three take none.
	 */
	public void onEvent(Message msg);
	
	public void onStart();

	public void onPause();

	public void onStop();
}
