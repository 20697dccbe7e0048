/*
 * Declares 23 callbacks a UI component implements so other code can drive it: visibility, messages
 * and confirm prompts, captions and hints, keyed values, and list contents.
 */
package app.game2;

import java.util.Vector;

/**
 * UI listener callbacks.
 */
public interface UiCallback {

	public void onCancel();
	public void showMessage(String msg);
	public void hide();
	public void show();
	public void clear();
	public void setFlag(int index, boolean flag);
	public void setValue(String key, int value);
	public void setLabel(int index, String label);
	public void askConfirm(String msg, boolean isYesNo, String title);
	public void addItem(String displayText, String argument);
	/**
	 * Raw Vector parameters carry no element type, so the caller and the implementer must agree on
	 * what the elements are.
	 */
	public void setItems(Vector values);
	public void setList(byte dataId, Vector items);
	public void appendItems(Vector items);
	public void selectOption(byte id);
	public void setHandler(MessageTarget handler);
	public void replaceItems(Vector items);
	public void setCaption(String displayText);
	public void setHint(String hint);
	public void putPair(String key, String value);
	public void removeItem(String displayText);
	public void setIndex(int itemId, byte action);
	public void addTaggedItem(String displayText, String premium, byte icon);
	public void configure(byte type, byte max, Vector items, String title);
}
