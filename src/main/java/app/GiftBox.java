/*
 * Keeps the gift slots and a countdown, lets the player move through the slots, and paints each
 * one with a taken mark and the seconds left. setGifts loads the ids and fixes a deadline from the
 * current clock. update, run repeatedly, recomputes the time left from that deadline, and paint
 * reads it. Both menu items act on this same box.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftIds, -1 once taken), claimed by GiftCollectAction once the
 * cooldown (milliseconds left, from the seconds the server sends) is over.
 */
public final class GiftBox extends Dialog {
    public static GiftBox instance;
    public boolean inDialog;
    public int[] giftIds = new int[0];
    public int giftIndex;
    public boolean giftPending;
    public int cooldown;
    private long cooldownEnd;
    public Gift[] gifts = new Gift[0];
    public int claimed;

    public GiftBox() {
        this.menuLeft = new MenuItem(StatLabels.closeLabel(), new GiftCloseAction(this));
        this.menuItem = new MenuItem(StatLabels.openLabel(), new GiftCollectAction(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftIds = ids;
        this.gifts = new Gift[ids.length];
        // The seconds become milliseconds here, and cooldownEnd fixes the deadline so that update
        // works from the clock instead of counting frames.
        this.cooldown = seconds * 1000;
        this.cooldownEnd = System.currentTimeMillis() + this.cooldown;
        // Keeps the selection inside the new list; an empty list also resets it to 0.
        if (this.giftIndex >= ids.length) this.giftIndex = 0;
    }

    public final void update() {
        // Once cooldown reaches 0 it stays there and the clock is no longer read.
        if (this.cooldown > 0) this.cooldown = (int) Math.max(0, this.cooldownEnd - System.currentTimeMillis());
    }

    public final void handleInput() {
        this.giftIndex = listInput(this.giftIndex, this.giftIds.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.giftIds.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = StatLabels.giftLabel() + " " + (i + 1) + (this.giftIds[i] == -1 ? " (" + StatLabels.takenLabel() + ")" : "");
        }
        // Whole seconds are rounded up, so 1500 ms left shows 2 and 1 ms shows 1; the title never
        // shows 0 while waiting.
        drawList(g, StatLabels.giftTitle() + (this.cooldown > 0 ? " (" + (this.cooldown / 1000 + 1) + ")" : ""), rows, this.giftIndex);
        super.paint(g);
    }
}
