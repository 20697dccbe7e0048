/*
 * Hosts up to 16 client programs (lib.MIDlet) as tabs inside one MIDlet, each slot built from a
 * SlotDefinition parsed from the app property named by its index. A tabs List, an options List, a
 * hidden-tabs List and a rename Form form the manager screens, and commandAction routes their
 * commands by which screen sent them. Static hooks (drawToolbar, toolbarPressed, toolbarDragged,
 * toolbarReleased, pause, resume, destroy) let client canvases draw a draggable panel of quick
 * tabs and hand control back. Clients are created on a background thread, one at a time, through
 * startSlot and run. Slot state lives in parallel static arrays indexed by slot number.
 */
package chen;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class chen_2 extends MIDlet implements Runnable, CommandListener {
    public static Display display;
    public static chen_2 instance;
    /**
     * Slot whose client was last shown or started; rebuildQuickMap lists it first and
     * switchNextVisible searches onward from it.
     */
    public static int currentSlot;
    public static String nowmf;

    private static final int MAX_SLOTS = 16;
    /**
     * The arrays below are parallel and indexed by slot; a slot can be opened while its client is
     * still null, which means it has not been started yet.
     */
    private static final lib.MIDlet[] clients = new lib.MIDlet[MAX_SLOTS];
    private static final boolean[] opened = new boolean[MAX_SLOTS];
    private static final boolean[] hidden = new boolean[MAX_SLOTS];
    private static final String[] names = new String[MAX_SLOTS];
    private static final SlotDefinition[] defs = new SlotDefinition[MAX_SLOTS];
    /**
     * Maps a tabs-list row to a slot; row 0 holds -1 for the new-tab entry, so the array needs one
     * more cell than there are slots.
     */
    private static final int[] visibleMap = new int[MAX_SLOTS + 1];
    /**
     * Maps a row of the hidden-tabs list to its slot; filled by showHiddenList.
     */
    private static final int[] hiddenMap = new int[MAX_SLOTS];

    private static List tabs;
    private List optionsList;
    private List hiddenList;
    private Form renameForm;
    private TextField renameField;
    /**
     * -1 means no rename is in progress.
     */
    private int renameSlot = -1;
    /**
     * Slot handed from startSlot to run, since a Runnable's run takes no arguments.
     */
    private int pendingSlot = -1;
    /**
     * True while a client is being created; startSlot refuses to start a second creation until run
     * clears it.
     */
    private boolean starting;
    /**
     * Screen that resume restores; pause and showTabs set it.
     */
    private static Displayable previous;

    private final Command cmdOptions = new Command("Tùy chọn", Command.SCREEN, 0);
    private final Command cmdClose = new Command("Đóng", Command.BACK, 1);
    private final Command cmdBack = new Command("Trở lại", Command.BACK, 1);
    private final Command cmdSaveName = new Command("Lưu", Command.OK, 0);

    /**
     * The panel has a header row, up to MAX_QUICK_TABS slot rows and a final add-tab row, each
     * ROW_H pixels tall.
     */
    private static final int PANEL_W = 108;
    private static final int ROW_H = 25;
    private static final int MAX_QUICK_TABS = 3;

    /**
     * Panel position and the canvas size it was last fitted to, shared by the static hooks that
     * clients call.
     */
    private static int panelX;
    private static int panelY;
    private static int panelH;
    private static int lastCanvasW;
    private static int lastCanvasH;
    private static final int[] quickMap = new int[MAX_QUICK_TABS];
    private static int quickCount;
    private static boolean panelPlaced;
    /**
     * panelDragging is set by a press on the header row; panelMoved records whether the finger
     * went past the 3-pixel threshold, which decides between a drag and a tap on release.
     */
    private static boolean panelDragging;
    private static boolean panelMoved;
    private static int panelDragDX;
    private static int panelDragDY;
    private static int panelPressX;
    private static int panelPressY;

    public chen_2() {
        instance = this;
        display = Display.getDisplay(this);
    }

    protected void startApp() {
        // With nothing opened yet, slot 0 is opened and started at once; when startApp runs again
        // after a pause, slots are already open and the tab list is shown instead.
        initDefs();
        if (countOpened() == 0) {
            opened[0] = true;
            names[0] = "MAX 1";
            pendingSlot = 0;
            startSlot(0, false);
        } else {
            showTabs();
        }
    }

    protected void pauseApp() {}

    protected void destroyApp(boolean unconditional) {
        // Every live client is told to end and its reference dropped; errors from a client are
        // ignored so the rest still get notified.
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (clients[i] != null) {
                try {
                    clients[i].notifyDestroyed();
                } catch (Throwable t) {}
                clients[i] = null;
            }
        }
    }

    private void initDefs() {
        // A parsed slot 0 marks the definitions as already loaded, so later calls return at once.
        if (defs[0] != null) return;
        for (int i = 0; i < MAX_SLOTS; i++) {
            try {
                // Property keys are the decimal slot indexes "0" to "15"; a missing key leaves
                // that slot without a definition.
                String src = getAppProperty(String.valueOf(i));
                if (src != null) {
                    defs[i] = SlotDefinition.parse(src);
                    if (names[i] == null) names[i] = "MAX " + (i + 1);
                }
            } catch (Throwable e) {
                defs[i] = null;
            }
        }
    }

    private int countOpened() {
        int n = 0;
        for (int i = 0; i < MAX_SLOTS; i++) if (opened[i]) n++;
        return n;
    }

    /**
     * Returns the lowest slot that has a definition and is not opened, or -1 when none is left.
     */
    private int firstFreeSlot() {
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (!opened[i] && defs[i] != null) return i;
        }
        return -1;
    }

    /**
     * Lists the current slot first, then the other opened, visible slots in index order, up to
     * three. Example: current 5 with visible slots 0, 2, 5 and 7 gives 5, 0, 2.
     */
    private static void rebuildQuickMap() {
        quickCount = 0;
        if (currentSlot >= 0 && currentSlot < MAX_SLOTS && opened[currentSlot] && !hidden[currentSlot]) {
            quickMap[quickCount++] = currentSlot;
        }
        for (int i = 0; i < MAX_SLOTS && quickCount < MAX_QUICK_TABS; i++) {
            if (i != currentSlot && opened[i] && !hidden[i]) {
                quickMap[quickCount++] = i;
            }
        }
    }

    /**
     * Recomputes quick tabs and panel height, then keeps the panel on screen. With three quick
     * tabs the height is (3+2)*25 = 125; the first placement on a 240x320 canvas is x=4,
     * y=320/5=64.
     */
    private static void updatePanelBounds(int w, int h) {
        int oldW = lastCanvasW;
        int oldH = lastCanvasH;
        lastCanvasW = w;
        lastCanvasH = h;
        rebuildQuickMap();
        panelH = (quickCount + 2) * ROW_H;

        if (!panelPlaced) {
            panelX = 4;
            panelY = h / 5;
            panelPlaced = true;
        } else if (oldW != w || oldH != h) {
            if (panelX + PANEL_W > w) panelX = w - PANEL_W;
            if (panelY + panelH > h) panelY = h - panelH;
        }
        // The final clamps pin the panel at 0 when the canvas is smaller than the panel.
        if (panelX < 0) panelX = 0;
        if (panelY < 0) panelY = 0;
        if (panelX + PANEL_W > w) panelX = (w - PANEL_W < 0) ? 0 : w - PANEL_W;
        if (panelY + panelH > h) panelY = (h - panelH < 0) ? 0 : h - panelH;
    }

    /**
     * Always false, so no canvas height is reserved for the toolbar.
     */
    public static boolean toolbarArea(int h) {
        return false;
    }

    /**
     * If the width changed since the last draw, bounds are refitted using the last known height;
     * lastCanvasH is 0 until drawToolbar has run once, so nothing is refitted before the first
     * draw.
     */
    public static boolean toolbarTouchArea(int x, int y, int w) {
        if (w != lastCanvasW && lastCanvasH > 0) updatePanelBounds(w, lastCanvasH);
        return x >= panelX && x < panelX + PANEL_W && y >= panelY && y < panelY + panelH;
    }

    public static void drawToolbar(Graphics g, Canvas canvas) {
        if (g == null || canvas == null) return;
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // Canvases under 120 pixels in either direction get no panel, and the panel bounds are not
        // refreshed for them.
        if (w < 120 || h < 120) return;
        updatePanelBounds(w, h);

        int row = panelY;
        // Each plate is ROW_H-1 tall, leaving a one-pixel gap between rows.
        drawGrayPlate(g, panelX, row, PANEL_W, ROW_H - 1, 0x41464A, 0x777D81);
        g.setColor(0xF4F4F4);
        g.drawString("TAB", panelX + 8, row + 4, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xD8D8D8);
        g.drawString("<", panelX + PANEL_W - 10, row + 4, Graphics.TOP | Graphics.RIGHT);
        row += ROW_H;

        for (int i = 0; i < quickCount; i++) {
            int slot = quickMap[i];
            boolean active = slot == currentSlot;
            // The active slot gets a lighter plate and a small bar on its left edge.
            drawGrayPlate(g, panelX, row, PANEL_W, ROW_H - 1, active ? 0x696E72 : 0x505559, active ? 0xB7BCC0 : 0x858B8F);
            if (active) {
                g.setColor(0xE3E6E8);
                g.fillRect(panelX + 2, row + 5, 2, 14);
            }
            g.setColor(active ? 0xFFFFFF : 0xECEEEF);
            String label = names[slot] == null ? "MAX " + (slot + 1) : names[slot];
            g.drawString("[" + (slot + 1) + "] " + label, panelX + 8, row + 4, Graphics.TOP | Graphics.LEFT);
            row += ROW_H;
        }

        drawGrayPlate(g, panelX, row, PANEL_W, ROW_H - 1, 0x474C50, 0x858B8F);
        g.setColor(0xF3F3F3);
        g.drawString("+ Tab", panelX + 8, row + 4, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.drawString("+", panelX + PANEL_W - 10, row + 4, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Draws a row background with trimmed corners: a main fill inset three pixels, side strips
     * starting five pixels down, two outline rectangles, a light line on top and a dark line at
     * the bottom.
     */
    private static void drawGrayPlate(Graphics g, int x, int y, int w, int h, int fill, int border) {
        // Plates smaller than 10 by 8 pixels are not drawn.
        if (w < 10 || h < 8) return;

        // Fake rounded corners with small filled side strips.
        g.setColor(fill);
        g.fillRect(x + 3, y + 1, w - 6, h - 2);
        g.fillRect(x + 1, y + 5, 2, h - 10);
        g.fillRect(x + w - 3, y + 5, 2, h - 10);

        g.setColor(border);
        g.drawRect(x + 3, y + 1, w - 7, h - 3);
        g.drawRect(x + 2, y + 4, w - 5, h - 9);

        g.setColor(0xA7ACAF);
        g.fillRect(x + 5, y + 2, w - 10, 1);
        g.setColor(0x2C3033);
        g.fillRect(x + 5, y + h - 2, w - 10, 1);
    }

    /**
     * Maps a press inside the panel to a row by (y - panelY) / ROW_H. Example: panelY 64 and y 100
     * give row 1, so the slot in quickMap[0] is shown or started. Returns true for every press
     * inside the panel so the caller can treat it as handled.
     */
    public static boolean toolbarPressed(int x, int y, int w) {
        if (instance == null || !toolbarTouchArea(x, y, w)) return false;
        try {
            int row = (y - panelY) / ROW_H;
            // The hit test ensures y >= panelY, so this is the header row; it only starts a
            // possible drag, and the release decides what a tap does.
            if (row <= 0) {
                panelDragging = true;
                panelMoved = false;
                panelPressX = x;
                panelPressY = y;
                panelDragDX = x - panelX;
                panelDragDY = y - panelY;
                return true;
            }
            if (row <= quickCount) {
                int slot = quickMap[row - 1];
                // A quick-tab slot that is opened but has no client is started instead of shown.
                if (slot >= 0 && slot < MAX_SLOTS && opened[slot]) {
                    currentSlot = slot;
                    if (clients[slot] != null) clients[slot].showDisplay();
                    else instance.startSlot(slot, true);
                }
                return true;
            }
            // Past the quick-tab rows only the add-tab row remains.
            instance.addTab();
        } catch (Throwable t) {
            showError(t);
        }
        return true;
    }

    /**
     * Moves the panel only while a header drag is active, keeping the offset between finger and
     * panel corner and clamping to the canvas just as updatePanelBounds does.
     */
    public static boolean toolbarDragged(int x, int y, int w, int h) {
        if (!panelDragging) return false;
        try {
            if (!panelMoved) {
                int dx = x - panelPressX;
                int dy = y - panelPressY;
                // Movement of more than 3 pixels on either axis turns the press into a drag, so a
                // small jitter still counts as a tap.
                if (dx > 3 || dx < -3 || dy > 3 || dy < -3) panelMoved = true;
            }
            int nx = x - panelDragDX;
            int ny = y - panelDragDY;
            if (nx < 0) nx = 0;
            if (ny < 0) ny = 0;
            if (nx + PANEL_W > w) nx = (w - PANEL_W < 0) ? 0 : w - PANEL_W;
            if (ny + panelH > h) ny = (h - panelH < 0) ? 0 : h - panelH;
            panelX = nx;
            panelY = ny;
            panelPlaced = true;
        } catch (Throwable t) {}
        return true;
    }

    /**
     * Ends a header press: without movement it opens the tab list, otherwise it only drops the
     * panel where it is. Outside a drag it reports whether the release fell on the panel.
     */
    public static boolean toolbarReleased(int x, int y, int w, int h) {
        if (panelDragging) {
            boolean moved = panelMoved;
            panelDragging = false;
            panelMoved = false;
            if (!moved && instance != null) {
                try {
                    instance.showTabs();
                } catch (Throwable t) {
                    showError(t);
                }
            }
            return true;
        }
        return toolbarTouchArea(x, y, w);
    }

    /**
     * Looks at slots after the current one, wrapping at 16; step 16 reaches the current slot
     * itself. Example: current 15 with slot 2 the next visible one gives (15+3)%16 = 2. With no
     * visible slot the tab list is shown.
     */
    public void switchNextVisible() {
        int n = currentSlot;
        for (int step = 1; step <= MAX_SLOTS; step++) {
            int i = (n + step) % MAX_SLOTS;
            if (opened[i] && !hidden[i]) {
                currentSlot = i;
                if (clients[i] != null) clients[i].showDisplay();
                else startSlot(i, true);
                return;
            }
        }
        showTabs();
    }

    /**
     * Rebuilds the list from scratch on each call so labels, hidden state and the not-running mark
     * stay in step with the slot arrays.
     */
    private void buildTabs() {
        tabs = new List("Army MAX - Tabs", Choice.IMPLICIT);
        tabs.setCommandListener(this);
        tabs.addCommand(cmdOptions);
        tabs.addCommand(cmdClose);

        int out = 0;
        int selectedRow = -1;
        visibleMap[out++] = -1;
        tabs.append("+  Tab mới", null);
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (opened[i] && !hidden[i]) {
                visibleMap[out] = i;
                if (i == currentSlot) selectedRow = out;
                out++;
                String label = names[i] == null ? "MAX " + (i + 1) : names[i];
                // Slots that are opened but have no client yet get a suffix in their label.
                tabs.append(label + (clients[i] == null ? "   [chưa chạy]" : ""), null);
            }
        }
        // Preselects the row of the current slot when that slot is visible.
        if (selectedRow >= 0 && selectedRow < out) tabs.setSelectedIndex(selectedRow, true);
    }

    private void showTabs() {
        buildTabs();
        previous = tabs;
        display.setCurrent(tabs);
    }

    /**
     * Captures the screen before showTabs replaces previous with the tab list, then stores the
     * captured screen back so resume returns to it.
     */
    public static void pause() {
        if (display == null) return;
        Displayable current = display.getCurrent();
        if (instance != null) instance.showTabs();
        if (current != null) previous = current;
    }

    public static void resume() {
        if (display != null && previous != null) display.setCurrent(previous);
    }

    /**
     * Frees the slot holding this client, matched by reference, then shows the tab list; a client
     * not found in any slot only causes the list to be shown.
     */
    public static void destroy(lib.MIDlet dlet) {
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (clients[i] == dlet) {
                clients[i] = null;
                opened[i] = false;
                hidden[i] = false;
                try {
                    SlotDefinition.release(dlet);
                } catch (Throwable t) {}
                break;
            }
        }
        if (instance != null) instance.showTabs();
        try {
            // Only a hint to the VM to reclaim the released client.
            System.gc();
        } catch (Throwable t) {}
    }

    public static void showError(Throwable e) {
        showError(e == null ? "Lỗi không xác định" : e.toString());
    }

    /**
     * Alerts stay until dismissed and then return to the tab list when it has been built.
     */
    public static void showError(String text) {
        try {
            Alert a = new Alert("Lỗi", text, null, AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            if (tabs != null) display.setCurrent(a, tabs);
            else display.setCurrent(a);
        } catch (Throwable t) {}
    }

    /**
     * Returns -2 when nothing usable is selected, kept apart from -1, which stands for the new-tab
     * row.
     */
    private int selectedVisibleSlot() {
        if (tabs == null) return -2;
        int row = tabs.getSelectedIndex();
        if (row < 0 || row >= visibleMap.length) return -2;
        return visibleMap[row];
    }

    private void openSelected() {
        int slot = selectedVisibleSlot();
        if (slot == -1) {
            addTab();
            return;
        }
        if (slot < 0 || slot >= MAX_SLOTS || !opened[slot]) return;
        // Opening a slot also makes it visible again.
        hidden[slot] = false;
        currentSlot = slot;
        if (clients[slot] != null) clients[slot].showDisplay();
        else startSlot(slot, true);
    }

    private void hideSelected() {
        int slot = selectedVisibleSlot();
        if (slot < 0 || !opened[slot]) return;
        hidden[slot] = true;
        showTabs();
    }

    /**
     * Slot state is cleared before the client is notified, so the slot is free even if
     * notifyDestroyed or release throws.
     */
    private void closeSelected() {
        int slot = selectedVisibleSlot();
        if (slot < 0 || !opened[slot]) return;
        lib.MIDlet mid = clients[slot];
        clients[slot] = null;
        opened[slot] = false;
        hidden[slot] = false;
        if (mid != null) {
            try {
                mid.notifyDestroyed();
            } catch (Throwable t) {}
            try {
                SlotDefinition.release(mid);
            } catch (Throwable t) {}
        }
        showTabs();
        try {
            System.gc();
        } catch (Throwable t) {}
    }

    /**
     * Opens the first free defined slot and starts it; when all defined slots are in use an info
     * alert is shown instead.
     */
    private void addTab() {
        int slot = firstFreeSlot();
        if (slot < 0) {
            info("Đã dùng hết 16 tab đang mở. Đóng một tab để tạo tab mới.");
            return;
        }
        opened[slot] = true;
        hidden[slot] = false;
        if (names[slot] == null) names[slot] = "MAX " + (slot + 1);
        startSlot(slot, true);
    }

    /**
     * An existing client is just brought to the front; otherwise creation moves to a new thread so
     * the UI thread does not block while the client is built.
     */
    private void startSlot(int slot, boolean show) {
        if (slot < 0 || slot >= MAX_SLOTS || defs[slot] == null) return;
        if (clients[slot] != null) {
            currentSlot = slot;
            clients[slot].showDisplay();
            return;
        }
        if (starting) {
            info("Đang mở một tab khác.");
            return;
        }
        pendingSlot = slot;
        starting = true;
        new Thread(this).start();
    }

    /**
     * Runs on the thread from startSlot. A null client or any error closes the slot again, and
     * finally clears starting so a later startSlot can proceed.
     */
    public void run() {
        int slot = pendingSlot;
        try {
            lib.MIDlet mid = defs[slot].createClient();
            if (mid != null) {
                clients[slot] = mid;
                currentSlot = slot;
                mid.start();
            } else {
                opened[slot] = false;
                showError("Không thể tạo client cho tab " + (slot + 1));
            }
        } catch (Throwable t) {
            opened[slot] = false;
            clients[slot] = null;
            showError(t);
        } finally {
            starting = false;
        }
    }

    /**
     * Returns to the current slot if it is still opened, else to the lowest opened slot; with none
     * opened the tab list stays on screen.
     */
    private void closeManager() {
        try {
            if (currentSlot >= 0 && currentSlot < MAX_SLOTS && opened[currentSlot]) {
                if (clients[currentSlot] != null) clients[currentSlot].showDisplay();
                else startSlot(currentSlot, true);
                return;
            }
            for (int i = 0; i < MAX_SLOTS; i++) {
                if (opened[i]) {
                    currentSlot = i;
                    if (clients[i] != null) clients[i].showDisplay();
                    else startSlot(i, true);
                    return;
                }
            }
        } catch (Throwable t) {
            showError(t);
        }
    }

    /**
     * Entry order must match the indexes 0 to 6 handled in commandAction.
     */
    private void showOptionsList() {
        optionsList = new List("Tùy chọn", Choice.IMPLICIT);
        optionsList.append("Mở tab", null);
        optionsList.append("+ Tab mới", null);
        optionsList.append("Ẩn tab", null);
        optionsList.append("Tab ẩn", null);
        optionsList.append("Đổi tên", null);
        optionsList.append("Đóng tab", null);
        optionsList.append("Thoát", null);
        optionsList.addCommand(cmdBack);
        optionsList.setCommandListener(this);
        display.setCurrent(optionsList);
    }

    private void showHiddenList() {
        hiddenList = new List("Tab đang ẩn", Choice.IMPLICIT);
        int out = 0;
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (opened[i] && hidden[i]) {
                hiddenMap[out++] = i;
                hiddenList.append(names[i] == null ? "MAX " + (i + 1) : names[i], null);
            }
        }
        // The placeholder row has no entry in hiddenMap; unhideSelected ignores it because the
        // hidden count is then 0.
        if (out == 0) hiddenList.append("Không có tab ẩn", null);
        hiddenList.addCommand(cmdBack);
        hiddenList.setCommandListener(this);
        display.setCurrent(hiddenList);
    }

    private void unhideSelected() {
        if (hiddenList == null) return;
        int row = hiddenList.getSelectedIndex();
        int total = 0;
        for (int i = 0; i < MAX_SLOTS; i++) if (opened[i] && hidden[i]) total++;
        // Counting hidden slots again keeps the row inside the part of hiddenMap filled by
        // showHiddenList.
        if (row < 0 || row >= total) return;
        int slot = hiddenMap[row];
        hidden[slot] = false;
        showTabs();
    }

    private void renameSelected() {
        int slot = selectedVisibleSlot();
        if (slot < 0 || !opened[slot]) return;
        renameSlot = slot;
        renameForm = new Form("Đổi tên tab");
        // The field starts with the current name and takes up to 32 characters.
        renameField = new TextField("Tên:", names[slot], 32, TextField.ANY);
        renameForm.append(renameField);
        renameForm.addCommand(cmdSaveName);
        renameForm.addCommand(cmdBack);
        renameForm.setCommandListener(this);
        display.setCurrent(renameForm);
    }

    private void saveRename() {
        if (renameSlot >= 0 && renameField != null) {
            String s = renameField.getString();
            if (s != null) s = s.trim();
            // A blank or whitespace-only entry keeps the old name.
            if (s != null && s.length() > 0) names[renameSlot] = s;
        }
        renameSlot = -1;
        showTabs();
    }

    private void info(String text) {
        try {
            Alert a = new Alert("Army MAX Tabs", text, null, AlertType.INFO);
            // Info alerts close after 2000 ms and return to the tab list.
            a.setTimeout(2000);
            display.setCurrent(a, tabs);
        } catch (Throwable t) {}
    }

    /**
     * Routes a command by the screen it came from; any error raised by an action is shown as an
     * alert rather than thrown into the event thread.
     */
    public void commandAction(Command c, Displayable d) {
        try {
            if (d == tabs) {
                if (c == List.SELECT_COMMAND) {
                    openSelected();
                } else if (c == cmdOptions) {
                    showOptionsList();
                } else if (c == cmdClose) {
                    closeManager();
                }
                return;
            }
            if (d == optionsList) {
                if (c == cmdBack) {
                    showTabs();
                } else if (c == List.SELECT_COMMAND) {
                    int idx = optionsList.getSelectedIndex();
                    if (idx == 0) openSelected();
                    else if (idx == 1) addTab();
                    else if (idx == 2) hideSelected();
                    else if (idx == 3) showHiddenList();
                    else if (idx == 4) renameSelected();
                    else if (idx == 5) closeSelected();
                    else if (idx == 6) {
                        // Clients are ended before the host itself reports that it is destroyed.
                        destroyApp(true);
                        notifyDestroyed();
                    }
                }
                return;
            }
            if (d == hiddenList) {
                if (c == cmdBack) showTabs();
                else if (c == List.SELECT_COMMAND) unhideSelected();
                return;
            }
            if (d == renameForm) {
                if (c == cmdSaveName) saveRename();
                else if (c == cmdBack) showTabs();
            }
        } catch (Throwable t) {
            showError(t);
        }
    }
}
