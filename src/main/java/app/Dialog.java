package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every scene: three soft-key commands, drawn on the soft bar at the bottom and run by the
 * soft keys, fire or a tap on the bar.
 */
public class Dialog {
    // Row pitch of menus and lists; MainCanvas makes it 35 on touch phones.
    public static int lineHeight = 20;
    public static int headerHeight = 25;
    public static int footerHeight = 21;
    public MenuItem menuLeft;
    public MenuItem menuItem;
    public MenuItem cancelItem;
    public boolean dirty;
    // The scene to go back to, where one was given.
    public Dialog panel;

    // Becomes the scene; an open dialog closes.
    public void onResume() {
        MainCanvas.gameScene = this;
        MainCanvas.closeDialog();
    }

    public void refresh() {
    }

    public void update() {
    }

    /**
     * One input step, run while no dialog is open. The keys pressed before it count once; a key
     * pressed while it runs is left for the next step.
     */
    public void tick() {
        boolean[] seen = (boolean[]) MainCanvas.keyHeld.clone();
        handleInput();
        consume(seen);
    }

    public void handleInput() {
        MenuItem command = null;
        if (MainCanvas.keyHeld[12] || isKeyHeld((byte) 0)) {
            command = menuLeft;
        } else if (MainCanvas.keyHeld[13] || isKeyHeld((byte) 1)) {
            command = cancelItem;
        } else if (MainCanvas.keyHeld[5] || isKeyHeld((byte) 2)) {
            command = menuItem;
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
        if (MainCanvas.keyHeld[2]) selected = (selected + count - 1) % count;
        if (MainCanvas.keyHeld[8]) selected = (selected + 1) % count;
        if (MainCanvas.pointerTapped && MainCanvas.pointerY >= headerHeight + 8 && MainCanvas.pointerY < MainCanvas.screenHeight - footerHeight) {
            int row = (MainCanvas.pointerY - headerHeight - 8) / lineHeight;
            if (row == selected && this.menuItem != null) {
                this.menuItem.action.update();
            } else if (row < count) {
                selected = row;
            }
        }
        return selected;
    }

    // A title and rows of text under it, the selected one highlighted.
    public static void drawList(Graphics g, String title, String[] rows, int selected) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        BackgroundPainter.drawBackground(g);
        FontRenderer.titleFont.drawString(g, title, MainCanvas.centerX, 4, 2);
        for (int i = 0; i < rows.length; i++) {
            int y = headerHeight + 8 + i * lineHeight;
            if (i == selected) {
                g.setColor(0xffdb49);
                g.fillRect(0, y, MainCanvas.screenWidth, lineHeight);
            }
            FontRenderer.regular.drawString(g, rows[i], 6, y + (lineHeight - FontRenderer.regular.getHeight()) / 2, 0);
        }
    }

    public void keyPressed(int key) {
    }

    public void paint(Graphics g) {
        paintCommands(g);
    }

    public void paintCommands(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int top = MainCanvas.screenHeight - footerHeight;
        g.setColor(0xc8d9ed);
        g.fillRect(0, top, MainCanvas.screenWidth, footerHeight);
        int y = top + (footerHeight - FontRenderer.regular.getHeight()) / 2;
        if (menuLeft != null) FontRenderer.regular.drawString(g, menuLeft.label, 4, y, 0);
        if (menuItem != null) FontRenderer.regular.drawString(g, menuItem.label, MainCanvas.centerX, y, 2);
        if (cancelItem != null) FontRenderer.regular.drawString(g, cancelItem.label, MainCanvas.screenWidth - 4, y, 1);
    }

    /**
     * A tap released on the soft bar: 0 the left third, 1 the right third, 2 the middle.
     */
    public static boolean isKeyHeld(byte which) {
        int w = MainCanvas.screenWidth;
        int top = MainCanvas.screenHeight - footerHeight;
        if (!MainCanvas.pointerTapped || MainCanvas.pointerY < top) return false;
        if (which == 0) return MainCanvas.pointerX < w / 3;
        if (which == 1) return MainCanvas.pointerX >= w - w / 3;
        return MainCanvas.pointerX >= w / 3 && MainCanvas.pointerX < w - w / 3;
    }

    public static void consume(boolean[] seen) {
        for (int i = 0; i < seen.length; i++) if (seen[i]) MainCanvas.keyHeld[i] = false;
    }


    public static void drawFrame(int x, int y, int w, int h, Graphics g) {
        g.setColor(0xe5ac36);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(0xfdf3d2);
        g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 8, 8);
    }

    // A panel across the screen, x in from each side, with the title at its top.
    public static void drawTitle(Graphics g, int y, int x, int h, String title) {
        drawFrame(x, y, MainCanvas.screenWidth - 2 * x, h, g);
        FontRenderer.titleFont.drawString(g, title, MainCanvas.centerX, y + 4, 2);
    }

    public static void drawPanel(int x, int y, int w, int h, Graphics g) {
        g.setColor(0x173a52);
        g.fillRect(x, y, w, h);
        g.setColor(0xb9cde8);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
    }
}
