package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftIds, -1 once taken), claimed by GiftCollectAction once the
 * cooldown (claimMode, milliseconds left, from the seconds the server sends) is over.
 */
public final class ResourceLoader extends Dialog {
    public static ResourceLoader instance;
    public boolean inDialog;
    public int[] giftIds = new int[0];
    public int giftIndex;
    public boolean giftPending;
    public int claimMode;
    private long cooldownEnd;
    public Gift[] gifts = new Gift[0];
    public int claimed;

    public ResourceLoader() {
        this.menuLeft = new MenuItem(StatLabels.closeLabel(), new GiftCloseAction(this));
        this.menuItem = new MenuItem(StatLabels.openLabel(), new GiftCollectAction(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftIds = ids;
        this.gifts = new Gift[ids.length];
        this.claimMode = seconds * 1000;
        this.cooldownEnd = System.currentTimeMillis() + this.claimMode;
        if (this.giftIndex >= ids.length) this.giftIndex = 0;
    }

    public final void update() {
        if (this.claimMode > 0) this.claimMode = (int) Math.max(0, this.cooldownEnd - System.currentTimeMillis());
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
        drawList(g, StatLabels.giftTitle() + (this.claimMode > 0 ? " (" + (this.claimMode / 1000 + 1) + ")" : ""), rows, this.giftIndex);
        super.paint(g);
    }
}
