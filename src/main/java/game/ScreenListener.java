/*
 * Callbacks a screen implements: updates to name lists and name pairs, indexed codes, labels and
 * flags, item vectors set, added, removed or grouped by kind, options and messages, plus hooks for
 * open, close, back and refresh, and raw packet events. What each call does is decided by the
 * implementing screen.
 */
package game;

import java.util.Vector;

public abstract interface ScreenListener
{
  public abstract void setCount(String name, int count);
  
  public abstract void addName(String name);
  
  public abstract void removeName(String name);
  
  public abstract void setPair(String first, String second);
  
  public abstract void replacePair(String first, String second);
  
  public abstract void clearName(String name);
  
  public abstract void setCode(int index, byte code);
  
  public abstract void setLabel(int index, String label);
  
  public abstract void setFlag(int index, boolean flag);
  
  public abstract void setNamed(String name, String value, byte code);
  
  public abstract void setItems(Vector items);
  
  public abstract void removeItems(Vector items);
  
  public abstract void addItems(Vector items);
  
  public abstract void setItemsByKind(byte kind, Vector items);
  
  public abstract void setGroup(byte kind, byte group, Vector items, String title);
  
  public abstract void refresh();
  
  public abstract void selectKind(byte kind);
  
  public abstract void onEvent(Packet event);
  
  public abstract void setOption(String name, boolean enabled, String value);
  
  public abstract void onOpen();
  
  public abstract void onClose();
  
  public abstract void onBack();
  
  public abstract void showMessage(String message);
}
