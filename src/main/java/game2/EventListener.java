/*
 * Callback interface for received messages and for open, close and update notifications.
 */
package game2;

public interface EventListener {
    void onEvent(Message2 event);
    void onOpen();
    void onClose();
    void onUpdate();
}
