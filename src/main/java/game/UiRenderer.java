package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every scene: three soft-key commands, drawn on the soft bar at the bottom and run by the
 * soft keys, fire or a tap on the bar.
 */
public class UiRenderer {
    // Row pitch of menus and lists; GameCanvas makes it 35 on touch phones.
    public static int lineHeight = 20;
    public static int topOffset = 25;
    public static int barHeight = 21;
    // The player's own items (ItemStats).
    public static Vector items = new Vector();
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    // Closing the next dialog goes home.
    public boolean flagged;
    // The scene to go back to.
    public UiRenderer screen;

    // Becomes the scene; an open dialog closes.
    public void onEnter() {
        GameCanvas.renderer = this;
        GameCanvas.closeDialog();
    }

    public void update() {
    }

    /**
     * One input step, run while no dialog is open. The keys pressed before it count once; a key
     * pressed while it runs is left for the next step.
     */
    public void updateScreen() {
        boolean[] seen = GameCanvas.keysPressed.clone();
        handleInput();
        consume(seen);
    }

    public void handleInput() {
        MenuItem command = null;
        if (GameCanvas.keysPressed[12] || isButtonPressed((byte) 0)) {
            command = leftCommand;
        } else if (GameCanvas.keysPressed[13] || isButtonPressed((byte) 1)) {
            command = rightCommand;
        } else if (GameCanvas.keysPressed[5] || isButtonPressed((byte) 2)) {
            command = centerCommand;
        }
        if (command != null && command.action != null) {
            command.action.update();
        }
    }

    /**
     * Up and down move through count rows of a list drawn by drawList; a tap selects a row, and a
     * tap on the selected row runs the centre command.
     */
    protected int listInput(int selected, int count) {
        if (count == 0) return 0;
        if (GameCanvas.keysPressed[2]) selected = (selected + count - 1) % count;
        if (GameCanvas.keysPressed[8]) selected = (selected + 1) % count;
        if (GameCanvas.pointerReleased && GameCanvas.pointerY >= topOffset + 8 && GameCanvas.pointerY < GameCanvas.screenHeight - barHeight) {
            int row = (GameCanvas.pointerY - topOffset - 8) / lineHeight;
            if (row == selected && this.centerCommand != null) {
                this.centerCommand.action.update();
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
        TextRenderer.titleFont.drawString(g, title, GameCanvas.centerX, 4, 2);
        for (int i = 0; i < rows.length; i++) {
            int y = topOffset + 8 + i * lineHeight;
            if (i == selected) {
                g.setColor(0xffdb49);
                g.fillRect(0, y, GameCanvas.screenWidth, lineHeight);
            }
            TextRenderer.font.drawString(g, rows[i], 6, y + (lineHeight - TextRenderer.font.getHeight()) / 2, 0);
        }
    }

    public void onKeyPressed(int key) {
    }

    public void refresh() {
    }

    public void paint(Graphics g) {
        drawCommands(g);
    }

    public void drawCommands(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int top = GameCanvas.screenHeight - barHeight;
        g.setColor(0xc8d9ed);
        g.fillRect(0, top, GameCanvas.screenWidth, barHeight);
        int y = top + (barHeight - TextRenderer.font.getHeight()) / 2;
        if (leftCommand != null) TextRenderer.font.drawString(g, leftCommand.label, 4, y, 0);
        if (centerCommand != null) TextRenderer.font.drawString(g, centerCommand.label, GameCanvas.centerX, y, 2);
        if (rightCommand != null) TextRenderer.font.drawString(g, rightCommand.label, GameCanvas.screenWidth - 4, y, 1);
    }

    /**
     * A tap released on the soft bar: 0 the left third, 1 the right third, 2 the middle.
     */
    public static boolean isButtonPressed(byte which) {
        int w = GameCanvas.screenWidth;
        int top = GameCanvas.screenHeight - barHeight;
        if (!GameCanvas.pointerReleased || GameCanvas.pointerY < top) return false;
        if (which == 0) return GameCanvas.pointerX < w / 3;
        if (which == 1) return GameCanvas.pointerX >= w - w / 3;
        return GameCanvas.pointerX >= w / 3 && GameCanvas.pointerX < w - w / 3;
    }

    public static void consume(boolean[] seen) {
        for (int i = 0; i < seen.length; i++) if (seen[i]) GameCanvas.keysPressed[i] = false;
    }


    public static void drawPanel(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xe5ac36);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xfdf3d2);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    // A panel across the screen, x in from each side, with the title at its top.
    public static void drawTitledPanel(Graphics g, int y, int x, int h, String title) {
        drawPanel(x, y, GameCanvas.screenWidth - 2 * x, h, g);
        TextRenderer.titleFont.drawString(g, title, GameCanvas.centerX, y + 4, 2);
    }

    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x173a52);
        g.fillRect(x, y, w, h);
        g.setColor(0xb9cde8);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
    }
}
