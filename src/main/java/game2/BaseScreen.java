package game2;

import game.vellaRo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every scene: three soft-key commands, drawn on the soft bar at the bottom and run by the
 * soft keys, fire or a tap on the bar.
 */
public class BaseScreen {
    // Row pitch of menus and lists; GameCanvas makes it 35 on touch phones.
    public static int rowHeight = 20;
    public static int headerHeight = 25;
    public static int barHeight = 21;
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public boolean dirty;
    // The scene that back returns to.
    public BaseScreen menu;

    // Becomes the scene; an open dialog closes.
    public void onShow() {
        GameCanvas.uiDraw = this;
        GameCanvas.clearDialog();
    }

    public void back() {
        onShow();
    }

    public void update() {
    }

    /**
     * One input step, run while no dialog is open. The keys pressed before it count once; a key
     * pressed while it runs is left for the next step.
     */
    public void tick() {
        boolean[] seen = GameCanvas.keyDownState.clone();
        handleInput();
        consume(seen);
    }

    public void handleInput() {
        MenuItem command = null;
        if (GameCanvas.keyDownState[12] || isKeyHeld((byte) 0)) {
            command = leftCommand;
        } else if (GameCanvas.keyDownState[13] || isKeyHeld((byte) 1)) {
            command = rightCommand;
        } else if (GameCanvas.keyDownState[5] || isKeyHeld((byte) 2)) {
            command = centerCommand;
        }
        if (command != null && command.command != null) {
            command.command.execute();
        }
    }

    /**
     * Up and down move through count rows of a list drawn by drawList; a tap selects a row, and a
     * tap on the selected row runs the centre command.
     */
    protected int listInput(int selected, int count) {
        if (count == 0) return 0;
        if (GameCanvas.keyDownState[2]) selected = (selected + count - 1) % count;
        if (GameCanvas.keyDownState[8]) selected = (selected + 1) % count;
        if (GameCanvas.pointerTapped && GameCanvas.pointerY >= headerHeight + 8 && GameCanvas.pointerY < GameCanvas.screenHeight - barHeight) {
            int row = (GameCanvas.pointerY - headerHeight - 8) / rowHeight;
            if (row == selected && this.centerCommand != null) {
                this.centerCommand.command.execute();
            } else if (row < count) {
                selected = row;
            }
        }
        return selected;
    }

    // A title and rows of text under it, the selected one highlighted.
    public static void drawList(Graphics g, String title, String[] rows, int selected) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        FontRenderer.titleFont.drawString(g, title, GameCanvas.halfWidth, 4, 2);
        for (int i = 0; i < rows.length; i++) {
            int y = headerHeight + 8 + i * rowHeight;
            if (i == selected) {
                g.setColor(0xffdb49);
                g.fillRect(0, y, GameCanvas.screenWidth, rowHeight);
            }
            FontRenderer.font.drawString(g, rows[i], 6, y + (rowHeight - FontRenderer.font.getHeight()) / 2, 0);
        }
    }

    public void onKey(int key) {
    }

    // After a change of the graphic level. Nothing in the layout depends on it yet.
    public static void refreshLayout() {
    }

    public void paint(Graphics g) {
        paintMenuBar(g);
    }

    public void paintMenuBar(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int top = GameCanvas.screenHeight - barHeight;
        g.setColor(0xc8d9ed);
        g.fillRect(0, top, GameCanvas.screenWidth, barHeight);
        int y = top + (barHeight - FontRenderer.font.getHeight()) / 2;
        if (leftCommand != null) FontRenderer.font.drawString(g, leftCommand.label, 4, y, 0);
        if (centerCommand != null) FontRenderer.font.drawString(g, centerCommand.label, GameCanvas.halfWidth, y, 2);
        if (rightCommand != null) FontRenderer.font.drawString(g, rightCommand.label, GameCanvas.screenWidth - 4, y, 1);
    }

    /**
     * A tap released on the soft bar: 0 the left third, 1 the right third, 2 the middle.
     */
    public static boolean isKeyHeld(byte which) {
        int w = GameCanvas.screenWidth;
        int top = GameCanvas.screenHeight - barHeight;
        if (!GameCanvas.pointerTapped || GameCanvas.pointerY < top) return false;
        if (which == 0) return GameCanvas.pointerX < w / 3;
        if (which == 1) return GameCanvas.pointerX >= w - w / 3;
        return GameCanvas.pointerX >= w / 3 && GameCanvas.pointerX < w - w / 3;
    }

    public static void consume(boolean[] seen) {
        for (int i = 0; i < seen.length; i++) if (seen[i]) GameCanvas.keyDownState[i] = false;
    }


    public static void drawBox(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xe5ac36);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xfdf3d2);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    // A panel across the screen, x in from each side, with the title at its top.
    public static void drawPanel(Graphics g, int y, int x, int h, String title) {
        drawBox(x, y, GameCanvas.screenWidth - 2 * x, h, g);
        FontRenderer.titleFont.drawString(g, title, GameCanvas.halfWidth, y + 4, 2);
    }
}
