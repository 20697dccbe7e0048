package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftIds, -1 once taken), claimed by GiftAction once the cooldown
 * (milliseconds left, from the seconds the server sends) is over.
 */
public final class GiftBox extends Scene implements Action {
    public static GiftBox instance;
    public boolean confirming;
    // The scene to go back to.
    public Scene screen;
    public int[] giftIds = new int[0];
    public int index;
    public boolean opened;
    public int cooldown;
    private long cooldownEnd;
    public GiftSlot[] slots = new GiftSlot[0];
    public int claimed;

    public GiftBox() {
        this.leftCommand = new MenuItem(Strings.closeLabel(), this);
        this.centerCommand = new MenuItem(Strings.openLabel(), new GiftAction(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftIds = ids;
        this.slots = new GiftSlot[ids.length];
        this.cooldown = seconds * 1000;
        this.cooldownEnd = System.currentTimeMillis() + this.cooldown;
        if (this.index >= ids.length) this.index = 0;
    }

    /**
     * Leaving: asks first. After a gift was opened it goes back; otherwise the server is told the
     * box stays unopened, and closing its answer goes home (dirty).
     */
    public final void run() {
        this.confirming = this.opened;
        this.dirty = !this.opened;
        MainCanvas.showConfirmDialog(Strings.closeGiftQuestion(), new LeaveGiftBoxAction(this));
    }

    public final void update() {
        if (this.cooldown > 0) this.cooldown = (int) Math.max(0, this.cooldownEnd - System.currentTimeMillis());
    }

    public final void processInput() {
        this.index = listInput(this.index, this.giftIds.length);
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.giftIds.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Strings.giftLabel() + " " + (i + 1) + (this.giftIds[i] == -1 ? " (" + Strings.takenLabel() + ")" : "");
        }
        drawList(g, Strings.giftTitle() + (this.cooldown > 0 ? " (" + (this.cooldown / 1000 + 1) + ")" : ""), rows, this.index);
        super.paint(g);
    }
}
