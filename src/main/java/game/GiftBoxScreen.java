/*
 * Holds the gift list and a countdown: setGifts stores the server's ids and turns seconds into a
 * millisecond cooldown with an end time, update counts it down each frame, and paint lists each
 * gift and marks taken ones.
 */
package game;


import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftIds, -1 once taken), claimed by OpenGiftAction once the cooldown
 * (milliseconds left, from the seconds the server sends) is over.
 */
public final class GiftBoxScreen extends UiRenderer {
    public static GiftBoxScreen instance;
    public boolean active;
    public int[] giftIds = new int[0];
    public int index;
    public boolean opened;
    public int cooldown;
    private long cooldownEnd;
    public ItemSlot[] slots = new ItemSlot[0];
    public int claimed;

    public GiftBoxScreen() {
        this.leftCommand = new MenuItem(Strings.closeLabel(), new LeaveGiftAction(this));
        this.centerCommand = new MenuItem(Strings.openLabel(), new OpenGiftAction(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftIds = ids;
        this.slots = new ItemSlot[ids.length];
        this.cooldown = seconds * 1000;
        // The end time is fixed here so update can recompute what is left from the clock; 5
        // seconds gives 5000 ms and an end 5000 ms from now.
        this.cooldownEnd = System.currentTimeMillis() + this.cooldown;
        // Keeps the selection inside the new list; an empty list also sets it to 0.
        if (this.index >= ids.length) this.index = 0;
    }

    public final void update() {
        // Once the cooldown reaches 0 it stays 0 until setGifts runs again.
        if (this.cooldown > 0) this.cooldown = (int) Math.max(0, this.cooldownEnd - System.currentTimeMillis());
    }

    public final void handleInput() {
        this.index = listInput(this.index, this.giftIds.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.giftIds.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Strings.giftLabel() + " " + (i + 1) + (this.giftIds[i] == -1 ? " (" + Strings.takenLabel() + ")" : "");
        }
        // The shown seconds round up: 2500 ms left shows 3, and 1 ms shows 1.
        drawList(g, Strings.giftTitle() + (this.cooldown > 0 ? " (" + (this.cooldown / 1000 + 1) + ")" : ""), rows, this.index);
        super.paint(g);
    }
}
