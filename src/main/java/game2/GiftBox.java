package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftIds, -1 once taken), claimed by GiftCollectAction once the
 * cooldown (pending, milliseconds left, from the seconds the server sends) is over.
 */
public final class GiftBox extends BaseScreen implements Task {
    public static GiftBox instance;
    public boolean inDialog;
    // A gift was opened; the screen's own dirty (BaseScreen) is another flag.
    public boolean dirty;
    public int[] giftIds = new int[0];
    public int giftIndex;
    public int pending;
    private long pendingEnd;
    public GiftItem[] gifts = new GiftItem[0];
    public int collectedCount;

    public GiftBox() {
        this.leftCommand = new MenuItem(Strings.closeLabel(), this);
        this.centerCommand = new MenuItem(Strings.openLabel(), new GiftCollectAction(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftIds = ids;
        this.gifts = new GiftItem[ids.length];
        this.pending = seconds * 1000;
        this.pendingEnd = System.currentTimeMillis() + this.pending;
        if (this.giftIndex >= ids.length) this.giftIndex = 0;
    }

    /**
     * Leaving: asks first. After a gift was opened it goes back; otherwise the server is told the
     * box stays unopened, and closing its answer goes home (dirty).
     */
    public final void execute() {
        this.inDialog = this.dirty;
        ((BaseScreen) this).dirty = !this.dirty;
        GameCanvas.showConfirmDialog(Strings.closeGiftQuestion(), new BackAction(this));
    }

    public final void update() {
        if (this.pending > 0) this.pending = (int) Math.max(0, this.pendingEnd - System.currentTimeMillis());
    }

    public final void handleInput() {
        this.giftIndex = listInput(this.giftIndex, this.giftIds.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        int[] ids = this.giftIds;
        String[] rows = new String[ids.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Strings.giftLabel() + " " + (i + 1) + (ids[i] == -1 ? " (" + Strings.takenLabel() + ")" : "");
        }
        drawList(g, Strings.giftTitle() + (this.pending > 0 ? " (" + (this.pending / 1000 + 1) + ")" : ""), rows, this.giftIndex);
        super.paint(g);
    }
}
