package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every scene: three soft-key commands, drawn on the soft bar at the bottom and run by the
 * soft keys, fire or a tap on the bar.
 */
public class Scene {
    // Row pitch of menus and lists; MainCanvas makes it 35 on touch phones.
    public static int lineHeight = 20;
    public static int headerHeight = 25;
    public static int softBarHeight = 21;
    // Item icons, 16 pixels square, stacked in one column.
    public static Image iconSheet;
    // The player's own items (Gear).
    public static Vector ownedItems = new Vector();
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public boolean dirty;

    // Becomes the scene; an open dialog closes.
    public void onEnter() {
        MainCanvas.scene = this;
        MainCanvas.hideDialog();
    }

    public void update() {
    }

    /**
     * One input step, run while no dialog is open. The keys pressed before it count once; a key
     * pressed while it runs is left for the next step.
     */
    public void tick() {
        boolean[] seen = MainCanvas.keyDown.clone();
        processInput();
        consume(seen);
    }

    public void processInput() {
        MenuItem command = null;
        if (MainCanvas.keyDown[12] || isCommandPressed((byte) 0)) {
            command = leftCommand;
        } else if (MainCanvas.keyDown[13] || isCommandPressed((byte) 1)) {
            command = rightCommand;
        } else if (MainCanvas.keyDown[5] || isCommandPressed((byte) 2)) {
            command = centerCommand;
        }
        if (command != null && command.action != null) {
            command.action.run();
        }
    }

    /**
     * Up and down move through count rows of a list drawn by drawList; a tap selects a row, and a
     * tap on the selected row runs the centre command.
     */
    protected int listInput(int selected, int count) {
        if (count == 0) return 0;
        if (MainCanvas.keyDown[2]) selected = (selected + count - 1) % count;
        if (MainCanvas.keyDown[8]) selected = (selected + 1) % count;
        if (MainCanvas.pointerReleased && MainCanvas.pointerY >= headerHeight + 8 && MainCanvas.pointerY < MainCanvas.screenHeight - softBarHeight) {
            int row = (MainCanvas.pointerY - headerHeight - 8) / lineHeight;
            if (row == selected && this.centerCommand != null) {
                this.centerCommand.action.run();
            } else if (row < count) {
                selected = row;
            }
        }
        return selected;
    }

    // A title and rows of text under it, the selected one highlighted.
    public static void drawList(Graphics g, String title, String[] rows, int selected) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Backdrop.draw(g);
        Fonts.titleFont.drawString(g, title, MainCanvas.centerX, 4, 2);
        for (int i = 0; i < rows.length; i++) {
            int y = headerHeight + 8 + i * lineHeight;
            if (i == selected) {
                g.setColor(0xffdb49);
                g.fillRect(0, y, MainCanvas.screenWidth, lineHeight);
            }
            Fonts.font.drawString(g, rows[i], 6, y + (lineHeight - Fonts.font.getHeight()) / 2, 0);
        }
    }

    public void keyPressed(int key) {
    }

    public void refresh() {
    }

    public void paint(Graphics g) {
        paintCommands(g);
    }

    public void paintCommands(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int top = MainCanvas.screenHeight - softBarHeight;
        g.setColor(0xc8d9ed);
        g.fillRect(0, top, MainCanvas.screenWidth, softBarHeight);
        int y = top + (softBarHeight - Fonts.font.getHeight()) / 2;
        if (leftCommand != null) Fonts.font.drawString(g, leftCommand.label, 4, y, 0);
        if (centerCommand != null) Fonts.font.drawString(g, centerCommand.label, MainCanvas.centerX, y, 2);
        if (rightCommand != null) Fonts.font.drawString(g, rightCommand.label, MainCanvas.screenWidth - 4, y, 1);
    }

    /**
     * A tap released on the soft bar: 0 the left third, 1 the right third, 2 the middle.
     */
    public static boolean isCommandPressed(byte which) {
        int w = MainCanvas.screenWidth;
        int top = MainCanvas.screenHeight - softBarHeight;
        if (!MainCanvas.pointerReleased || MainCanvas.pointerY < top) return false;
        if (which == 0) return MainCanvas.pointerX < w / 3;
        if (which == 1) return MainCanvas.pointerX >= w - w / 3;
        return MainCanvas.pointerX >= w / 3 && MainCanvas.pointerX < w - w / 3;
    }

    public static void consume(boolean[] seen) {
        for (int i = 0; i < seen.length; i++) if (seen[i]) MainCanvas.keyDown[i] = false;
    }


    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xe5ac36);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xfdf3d2);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    // A panel across the screen, x in from each side, with the title at its top.
    public static void drawPanel(Graphics g, int y, int x, int h, String title) {
        drawFrame(x, y, MainCanvas.screenWidth - 2 * x, h, g);
        Fonts.titleFont.drawString(g, title, MainCanvas.centerX, y + 4, 2);
    }

    public static void drawPanel(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x173a52);
        g.fillRect(x, y, w, h);
        g.setColor(0xb9cde8);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
    }
}
