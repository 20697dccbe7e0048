package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftTypes, -1 once taken), claimed by ClaimGiftCommand once the
 * cooldown (busy, milliseconds left, from the seconds the server sends) is over.
 */
public final class GiftScreen extends Dialog implements Task {
    public static GiftScreen instance;
    public boolean confirmOpen;
    // The scene to go back to.
    public Dialog previous;
    public int[] giftTypes = new int[0];
    public int giftIndex;
    // A gift was opened.
    public boolean dirty;
    public int busy;
    private long busyEnd;
    public Gift[] gifts = new Gift[0];
    public int claimed;

    public GiftScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), this);
        this.middleCommand = new MenuItem(Strings.openLabel(), new ClaimGiftCommand(this));
    }

    public final void setGifts(int[] ids, int seconds) {
        this.giftTypes = ids;
        this.gifts = new Gift[ids.length];
        this.busy = seconds * 1000;
        this.busyEnd = System.currentTimeMillis() + this.busy;
        if (this.giftIndex >= ids.length) this.giftIndex = 0;
    }

    /**
     * Leaving: asks first. After a gift was opened it goes back; otherwise the server is told the
     * box stays unopened, and closing its answer goes home (modal).
     */
    public final void run() {
        this.confirmOpen = this.dirty;
        this.modal = !this.dirty;
        GameCanvas.showConfirmDialog(Strings.closeGiftQuestion(), new CloseGiftBoxAction(this));
    }

    public final void update() {
        if (this.busy > 0) this.busy = (int) Math.max(0, this.busyEnd - System.currentTimeMillis());
    }

    public final void handleInput() {
        this.giftIndex = listInput(this.giftIndex, this.giftTypes.length);
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[this.giftTypes.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Strings.giftLabel() + " " + (i + 1) + (this.giftTypes[i] == -1 ? " (" + Strings.takenLabel() + ")" : "");
        }
        drawList(g, Strings.giftTitle() + (this.busy > 0 ? " (" + (this.busy / 1000 + 1) + ")" : ""), rows, this.giftIndex);
        super.paint(g);
    }
}
