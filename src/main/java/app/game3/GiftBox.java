package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The gift box: one gift a slot (giftTypes, -1 once taken), claimed by GiftAction once the
 * cooldown (milliseconds left, from the seconds the server sends) is over. Also holds the battle's
 * running animations (TiledBackground).
 */
public final class GiftBox extends Menu implements Action {
    public static GiftBox instance;
    public static Vector objects = new Vector();
    public boolean menuOpen;
    public int[] giftTypes = new int[0];
    public int giftIndex;
    public boolean needsRedraw;
    public int giftTimer;
    private long giftTimerEnd;
    public GiftItem[] gifts = new GiftItem[0];
    public int selectedIndex;

    public GiftBox() {
        this.leftCommand = new MenuItem(Strings.backLabel(), this);
        this.centerCommand = new MenuItem(Strings.openLabel(), new GiftAction(this));
    }

    public final void setGifts(int[] types, int seconds) {
        this.giftTypes = types;
        this.gifts = new GiftItem[types.length];
        this.giftTimer = seconds * 1000;
        this.giftTimerEnd = System.currentTimeMillis() + this.giftTimer;
        if (this.giftIndex >= types.length) this.giftIndex = 0;
    }

    /**
     * Leaving: asks first. After a gift was opened it goes back; otherwise the server is told the
     * box stays unopened, and closing its answer goes home (dialogVisible).
     */
    public final void perform() {
        this.menuOpen = this.needsRedraw;
        this.dialogVisible = !this.needsRedraw;
        MainCanvas.showYesNo(Strings.closeGiftQuestion(), new LeaveGiftBoxAction(this));
    }

    public final void onTick() {
        if (this.giftTimer > 0) this.giftTimer = (int) Math.max(0, this.giftTimerEnd - System.currentTimeMillis());
    }

    public final void onKey() {
        this.giftIndex = listInput(this.giftIndex, this.giftTypes.length);
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[this.giftTypes.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = Strings.giftLabel() + " " + (i + 1) + (this.giftTypes[i] == -1 ? " (" + Strings.takenLabel() + ")" : "");
        }
        drawList(g, Strings.giftTitle() + (this.giftTimer > 0 ? " (" + (this.giftTimer / 1000 + 1) + ")" : ""), rows, this.giftIndex);
        super.onPaint(g);
    }
}
