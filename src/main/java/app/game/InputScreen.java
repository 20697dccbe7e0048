/*
 * Runs the start screen as three modes that share the canvas commands. refresh sets the left,
 * centre and right commands to match the mode and the focus. processInput steps the graphic level
 * in mode 0 or moves focus between the two fields in mode 2, and paint draws what the mode shows.
 * onEnter picks mode 0 when no graphic setting is stored and mode 1 otherwise; nothing in this
 * class sets mode 2.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Mode 0 is the first run's choice of graphic level, mode 1 the title, mode 2
 * the name and password form for logging in or registering.
 */
public final class InputScreen extends Scene {
    public static InputScreen instance;
    // Set at start when no string table is cached yet.
    public static boolean valuesMissing;
    public String phoneNumber;
    public int mode;
    public int focus;
    public InputField nameField = new InputField(Strings.nameLabel(), TextField.ANY);
    public InputField valueField = new InputField(Strings.passwordLabel(), TextField.PASSWORD);
    private final FirstAction first = new FirstAction(this);

    public InputScreen() {
        // The service number comes from the application property "Support-Phone" and is empty when
        // that property is absent, so later text built from it never reads "null".
        this.phoneNumber = TerrainMidlet.instance.getAppProperty("Support-Phone");
        if (this.phoneNumber == null) this.phoneNumber = "";
        // Prefills the name with the one saved under "user" at the last login.
        this.nameField.setText(GameUtil.loadString("user"));
    }

    public final void onEnter() {
        // A stored graphic byte of -1 means no choice has been made yet, so the first-run choice
        // is shown.
        this.mode = GameUtil.loadByte("graphic") == -1 ? 0 : 1;
        // A negative level would index graphicNames out of range in paint, so the first run starts
        // at 1.
        if (this.mode == 0 && UpgradeScreen.graphicLevel < 0) UpgradeScreen.graphicLevel = 1;
        refresh();
        super.onEnter();
    }

    public final void refresh() {
        if (this.mode == 0) {
            this.leftCommand = null;
            this.centerCommand = new MenuItem(Strings.okLabel(), new SetupScreenAction(this));
            this.rightCommand = null;
        } else if (this.mode == 1) {
            SetupScreenAction setup = new SetupScreenAction(this);
            this.leftCommand = new MenuItem("Menu", new ItemMenuAction(this));
            this.centerCommand = new MenuItem(Strings.titleLabel(), new TitleAction(setup));
            this.rightCommand = new MenuItem(Strings.graphicLabel(), new GraphicAction(setup));
        } else {
            // Register and login share one FirstAction; register wraps it in TextSubmitAction.
            this.leftCommand = new MenuItem(Strings.registerLabel(), new TextSubmitAction(this.first));
            this.centerCommand = new MenuItem(Strings.loginLabel(), this.first);
            // The right command edits whichever field has focus, so refresh must run after every
            // focus change.
            this.rightCommand = (this.focus == 0 ? this.nameField : this.valueField).menuItem;
        }
    }

    public final void update() {
        Sky.reset();
    }

    public final void processInput() {
        if (this.mode == 0 && (MainCanvas.keyDown[4] || MainCanvas.keyDown[6])) {
            // keyDown[6] adds 1 and keyDown[4] adds 2, which is one step back modulo 3: from level
            // 0 they give 1 and 2.
            UpgradeScreen.graphicLevel = (byte) ((UpgradeScreen.graphicLevel + (MainCanvas.keyDown[6] ? 1 : 2)) % 3);
        } else if (this.mode == 2) {
            int tapped = -1;
            // A released pointer inside a field's box picks that field; both fields are checked,
            // and the later one wins if the boxes overlap.
            if (MainCanvas.pointerReleased) {
                for (int i = 0; i < 2; i++) {
                    if (MainCanvas.isPointerInRect(20, fieldY(i), MainCanvas.screenWidth - 40, Fonts.font.getHeight() + 6)) tapped = i;
                }
            }
            if (MainCanvas.keyDown[2] || MainCanvas.keyDown[8] || tapped >= 0) {
                // Without a tap, the keys toggle focus between 0 and 1.
                int next = tapped >= 0 ? tapped : 1 - this.focus;
                // A tap on the focused field edits it.
                if (next == this.focus && tapped >= 0) this.rightCommand.action.run();
                // Focus moves only onto an editable field, and the commands are refreshed either
                // way.
                if ((next == 0 ? this.nameField : this.valueField).editable) this.focus = next;
                refresh();
            }
        }
        super.processInput();
    }

    private int fieldY(int field) {
        // Fields sit 26 pixels plus one font height apart: with font height 14 and centerY 160,
        // the name field is at 120 and the password field at 160.
        return MainCanvas.centerY - 40 + field * (Fonts.font.getHeight() + 26);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Backdrop.draw(g);
        Sky.draw(g);
        if (this.mode == 0) {
            Fonts.titleFont.drawString(g, Strings.graphicLabel(), MainCanvas.centerX, MainCanvas.centerY - 30, 2);
            Fonts.bodyFont.drawString(g, "< " + OptionsScreen.graphicNames[UpgradeScreen.graphicLevel] + " >", MainCanvas.centerX, MainCanvas.centerY, 2);
        } else if (this.mode == 1) {
            Fonts.titleFont.drawString(g, Strings.welcomeText(), MainCanvas.centerX, MainCanvas.centerY - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                InputField field = i == 0 ? this.nameField : this.valueField;
                // Each label is drawn one font height plus 2 pixels above its field box.
                Fonts.bodyFont.drawString(g, i == 0 ? Strings.nameLabel() : Strings.passwordLabel(), 20, fieldY(i) - Fonts.font.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), MainCanvas.screenWidth - 40, i == this.focus);
            }
        }
        super.paint(g);
    }
}
