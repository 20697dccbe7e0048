/*
 * Runs the screens shown before login. onResume picks mode 0 when no graphic level is stored and
 * mode 1 otherwise, and refresh then rebuilds the three soft keys for that mode; mode 2 is set
 * from outside. In mode 0, keys 4 and 6 cycle the graphic level; in mode 2, keys 2 and 8 or a tap
 * move focus between the name and password fields, and the right soft key edits the focused one.
 * paint draws the shared background, then the mode's content.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Mode 0 is the first run's choice of graphic level, mode 1 the title, mode 2
 * the name and password form for logging in; the menu (ItemMenuAction) registers.
 */
public final class StartScreen extends Dialog {
    /**
     * Must be set before StartupHelper.run, which calls its onResume.
     */
    public static StartScreen instance;
    // Set at start when no value table is cached yet.
    public static boolean useDefaults;
    /**
     * The number that SmsRegisterAction sends to, from the Support-Phone app property; empty when
     * the property is absent.
     */
    public String phone;
    public int mode;
    // The focused field: 0 the name, 1 the password.
    public int index;
    public InputField nameField = new InputField(StatLabels.nameLabel(), TextField.ANY);
    public InputField valueField = new InputField(StatLabels.passwordLabel(), TextField.PASSWORD);
    /**
     * Created once and reused as the centre action each time mode 2 is refreshed.
     */
    private final LoginAction login = new LoginAction(this);

    public StartScreen() {
        this.phone = TerrainMidlet.midlet.getAppProperty("Support-Phone");
        if (this.phone == null) this.phone = "";
        this.nameField.setText(MathUtil.loadString("user"));
    }

    public final void onResume() {
        this.mode = MathUtil.loadByte("graphic") == -1 ? 0 : 1;
        // A first run with no chosen level starts at 1, so paint's graphicNames lookup gets a
        // valid index instead of -1.
        if (this.mode == 0 && ScreenRegistry.graphicLevel < 0) ScreenRegistry.graphicLevel = 1;
        refresh();
        super.onResume();
    }

    public final void refresh() {
        if (this.mode == 0) {
            this.menuLeft = null;
            this.menuItem = new MenuItem(StatLabels.getConfirmLabel(), new LoadGraphicAction(this));
            this.cancelItem = null;
        } else if (this.mode == 1) {
            // One setup object is shared by the centre and right actions.
            LoadGraphicAction setup = new LoadGraphicAction(this);
            this.menuLeft = new MenuItem("Menu", new ItemMenuAction(this));
            this.menuItem = new MenuItem(StatLabels.reloadLabel(), new ReloadAction(setup));
            this.cancelItem = new MenuItem(StatLabels.loadLabel(), new LoadAction(setup));
        } else {
            this.menuLeft = new MenuItem("Menu", new ItemMenuAction(this));
            this.menuItem = new MenuItem(StatLabels.loginLabel(), this.login);
            // The right key edits whichever field has focus; handleInput relies on this when a tap
            // hits the focused field.
            this.cancelItem = (this.index == 0 ? this.nameField : this.valueField).cursor;
        }
    }

    public final void update() {
        Backdrop.update();
    }

    public final void handleInput() {
        if (this.mode == 0 && (MainCanvas.keyHeld[4] || MainCanvas.keyHeld[6])) {
            // Key 6 adds 1 and key 4 adds 2, which steps back modulo 3 without going negative:
            // from 0, key 4 gives 2; from 2, key 6 gives 0. Key 6 wins when both are held.
            ScreenRegistry.graphicLevel = (byte) ((ScreenRegistry.graphicLevel + (MainCanvas.keyHeld[6] ? 1 : 2)) % 3);
        } else if (this.mode == 2) {
            int tapped = -1;
            if (MainCanvas.pointerTapped) {
                for (int i = 0; i < 2; i++) {
                    // Hit box: x 20, width screen minus 40, height font plus 6; if boxes overlap,
                    // the later field wins.
                    if (MainCanvas.isPointerInside(20, fieldY(i), MainCanvas.screenWidth - 40, FontRenderer.regular.getHeight() + 6)) tapped = i;
                }
            }
            if (MainCanvas.keyHeld[2] || MainCanvas.keyHeld[8] || tapped >= 0) {
                // Keys flip focus between 0 and 1; a tap picks the tapped field.
                int next = tapped >= 0 ? tapped : 1 - this.index;
                // A tap on the focused field edits it.
                if (next == this.index && tapped >= 0) this.cancelItem.action.update();
                // A disabled field cannot take focus, though refresh still runs.
                if ((next == 0 ? this.nameField : this.valueField).enabled) this.index = next;
                refresh();
            }
        }
        super.handleInput();
    }

    private int fieldY(int field) {
        // Example: centerY 160 and font height 14 put the name field at 120 and the password field
        // at 160.
        return MainCanvas.centerY - 40 + field * (FontRenderer.regular.getHeight() + 26);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        BackgroundPainter.drawBackground(g);
        Backdrop.paint(g);
        if (this.mode == 0) {
            FontRenderer.titleFont.drawString(g, StatLabels.graphicLabel(), MainCanvas.centerX, MainCanvas.centerY - 30, 2);
            FontRenderer.body.drawString(g, "< " + OptionsScreen2.graphicNames[ScreenRegistry.graphicLevel] + " >", MainCanvas.centerX, MainCanvas.centerY, 2);
        } else if (this.mode == 1) {
            FontRenderer.titleFont.drawString(g, StatLabels.welcomeText(), MainCanvas.centerX, MainCanvas.centerY - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                InputField field = i == 0 ? this.nameField : this.valueField;
                FontRenderer.body.drawString(g, i == 0 ? StatLabels.nameLabel() : StatLabels.passwordLabel(), 20, fieldY(i) - FontRenderer.regular.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), MainCanvas.screenWidth - 40, i == this.index);
            }
        }
        super.paint(g);
    }
}
