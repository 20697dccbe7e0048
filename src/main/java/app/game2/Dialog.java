package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every scene: three soft-key commands, drawn on the command bar at the bottom and run by
 * the soft keys, fire or a tap on the bar.
 */
public class Dialog {
    // Row pitch of menus and lists; GameCanvas makes it 35 on touch phones.
    public static int rowHeight = 20;
    public static int headerHeight = 25;
    public static int commandBarHeight = 21;
    public MenuItem leftCommand;
    public MenuItem middleCommand;
    public MenuItem rightCommand;
    // Closing the next message goes back to the home scene.
    public boolean modal;

    // Becomes the scene; an open dialog closes.
    public void show() {
        GameCanvas.mainScene = this;
        GameCanvas.closeDialog();
    }

    public void update() {
    }

    /**
     * One input step, run while no dialog is open. The keys pressed before it count once; a key
     * pressed while it runs is left for the next step.
     */
    public void tick() {
        boolean[] seen = GameCanvas.keyHeld.clone();
        handleInput();
        consume(seen);
    }

    public void handleInput() {
        MenuItem command = null;
        if (GameCanvas.keyHeld[12] || isSoftKeyPressed((byte) 0)) {
            command = leftCommand;
        } else if (GameCanvas.keyHeld[13] || isSoftKeyPressed((byte) 1)) {
            command = rightCommand;
        } else if (GameCanvas.keyHeld[5] || isSoftKeyPressed((byte) 2)) {
            command = middleCommand;
        }
        if (command != null && command.action != null) {
            command.action.run();
        }
    }

    /**
     * Up and down move through count rows of a list drawn by drawList; a tap selects a row, and a
     * tap on the selected row runs the middle command.
     */
    protected int listInput(int selected, int count) {
        if (count == 0) return 0;
        if (GameCanvas.keyHeld[2]) selected = (selected + count - 1) % count;
        if (GameCanvas.keyHeld[8]) selected = (selected + 1) % count;
        if (GameCanvas.pointerReleased && GameCanvas.pointerY >= headerHeight + 8 && GameCanvas.pointerY < GameCanvas.screenHeight - commandBarHeight) {
            int row = (GameCanvas.pointerY - headerHeight - 8) / rowHeight;
            if (row == selected && this.middleCommand != null) {
                this.middleCommand.action.run();
            } else if (row < count) {
                selected = row;
            }
        }
        return selected;
    }

    // A title and rows of text under it, the selected one highlighted.
    public static void drawList(Graphics g, String title, String[] rows, int selected) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.drawBackground(g);
        Fonts.titleFont.drawString(g, title, GameCanvas.halfWidth, 4, 2);
        for (int i = 0; i < rows.length; i++) {
            int y = headerHeight + 8 + i * rowHeight;
            if (i == selected) {
                g.setColor(0xffdb49);
                g.fillRect(0, y, GameCanvas.screenWidth, rowHeight);
            }
            Fonts.font.drawString(g, rows[i], 6, y + (rowHeight - Fonts.font.getHeight()) / 2, 0);
        }
    }

    public void handleKey(int key) {
    }

    public void onShow() {
    }

    public void paint(Graphics g) {
        paintCommands(g);
    }

    public void paintCommands(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int top = GameCanvas.screenHeight - commandBarHeight;
        g.setColor(0xc8d9ed);
        g.fillRect(0, top, GameCanvas.screenWidth, commandBarHeight);
        int y = top + (commandBarHeight - Fonts.font.getHeight()) / 2;
        if (leftCommand != null) Fonts.font.drawString(g, leftCommand.label, 4, y, 0);
        if (middleCommand != null) Fonts.font.drawString(g, middleCommand.label, GameCanvas.halfWidth, y, 2);
        if (rightCommand != null) Fonts.font.drawString(g, rightCommand.label, GameCanvas.screenWidth - 4, y, 1);
    }

    /**
     * A tap released on the command bar: 0 the left third, 1 the right third, 2 the middle.
     */
    public static boolean isSoftKeyPressed(byte which) {
        int w = GameCanvas.screenWidth;
        int top = GameCanvas.screenHeight - commandBarHeight;
        if (!GameCanvas.pointerReleased || GameCanvas.pointerY < top) return false;
        if (which == 0) return GameCanvas.pointerX < w / 3;
        if (which == 1) return GameCanvas.pointerX >= w - w / 3;
        return GameCanvas.pointerX >= w / 3 && GameCanvas.pointerX < w - w / 3;
    }

    public static void consume(boolean[] seen) {
        for (int i = 0; i < seen.length; i++) if (seen[i]) GameCanvas.keyHeld[i] = false;
    }


    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xe5ac36);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xfdf3d2);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    // A panel across the screen, x in from each side, with the title at its top.
    public static void drawPanel(Graphics g, int y, int x, int h, String title) {
        drawFrame(x, y, GameCanvas.screenWidth - 2 * x, h, g);
        Fonts.titleFont.drawString(g, title, GameCanvas.halfWidth, y + 4, 2);
    }

    public static void drawBox(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x173a52);
        g.fillRect(x, y, w, h);
        g.setColor(0xb9cde8);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
    }
}
