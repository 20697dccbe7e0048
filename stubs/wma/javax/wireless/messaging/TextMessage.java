// Stand-in for the SMS API (JSR-120), which no package registry serves: the members the program calls.
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
