/*
 * Builds the soft-key commands for the current mode in refresh, reads keys and taps in
 * handleInput, and draws the current mode in paint. onEnter picks the starting mode from the
 * stored "graphic" byte, and TitleAction later moves to the form by setting mode 2 and calling
 * refresh. Any change of mode or focus must be followed by refresh, because the three commands
 * depend on the mode and, in the form, the right command depends on the focus.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Mode 0 is the first run's choice of graphic level, mode 1 the title, mode 2
 * the name and password form for logging in or registering.
 */
public final class StartScreen extends UiRenderer {
    public static StartScreen instance;
    // Set at start when no string table is cached yet.
    public static boolean needsDefaults;
    /**
     * Never null after construction, because a missing property is replaced with an empty string.
     */
    public String phoneNumber;
    public int mode;
    /**
     * 0 is the name field and 1 the password field; TitleAction resets it to 0 and makes both
     * fields editable.
     */
    public int focus;
    public InputField nameField = new InputField(Strings.nameLabel(), TextField.ANY);
    public InputField valueField = new InputField(Strings.passwordLabel(), TextField.PASSWORD);
    /**
     * One LoginAction is built per screen and shared: the form's centre command runs it directly,
     * and the left command wraps it in a RegisterAction.
     */
    private final LoginAction first = new LoginAction(this);

    public StartScreen() {
        this.phoneNumber = TerrainMidlet.instance.getAppProperty("Support-Phone");
        if (this.phoneNumber == null) this.phoneNumber = "";
        // Prefills the name field with the stored "user" value.
        this.nameField.setText(MathUtil.loadString("user"));
    }

    public final void onEnter() {
        // A stored byte of -1 is read as "never chosen", so the first-run chooser is shown instead
        // of the title.
        this.mode = MathUtil.loadByte("graphic") == -1 ? 0 : 1;
        // Gives the chooser a starting level of 1, so paint's lookup in graphicNames gets an index
        // from 0 to 2.
        if (this.mode == 0 && UpgradeScreen.graphicLevel < 0) UpgradeScreen.graphicLevel = 1;
        // The commands are rebuilt before super.onEnter makes this the current scene.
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
            this.leftCommand = new MenuItem("Menu", new ActionMenuBuilder(this));
            this.centerCommand = new MenuItem(Strings.titleLabel(), new TitleAction(setup));
            this.rightCommand = new MenuItem(Strings.graphicLabel(), new GraphicAction(setup));
        } else {
            this.leftCommand = new MenuItem(Strings.registerLabel(), new RegisterAction(this.first));
            this.centerCommand = new MenuItem(Strings.loginLabel(), this.first);
            // The right command is the focused field's own menu item, so pressing it edits
            // whichever field has focus.
            this.rightCommand = (this.focus == 0 ? this.nameField : this.valueField).menuItem;
        }
    }

    public final void update() {
        Overlay.reset();
    }

    public final void handleInput() {
        if (this.mode == 0 && (GameCanvas.keysPressed[4] || GameCanvas.keysPressed[6])) {
            // Key 6 adds 1 and key 4 adds 2, which modulo 3 steps back by one: level 0 with key 4
            // gives (0 + 2) % 3 = 2.
            UpgradeScreen.graphicLevel = (byte) ((UpgradeScreen.graphicLevel + (GameCanvas.keysPressed[6] ? 1 : 2)) % 3);
        } else if (this.mode == 2) {
            // -1 means no field was tapped; if both boxes held the pointer, the later loop pass
            // would win.
            int tapped = -1;
            if (GameCanvas.pointerReleased) {
                for (int i = 0; i < 2; i++) {
                    if (GameCanvas.isPointerInRect(20, fieldY(i), GameCanvas.screenWidth - 40, TextRenderer.font.getHeight() + 6)) tapped = i;
                }
            }
            if (GameCanvas.keysPressed[2] || GameCanvas.keysPressed[8] || tapped >= 0) {
                // Keys 2 and 8 both toggle the focus, because 1 - focus swaps 0 and 1.
                int next = tapped >= 0 ? tapped : 1 - this.focus;
                // A tap on the focused field edits it.
                if (next == this.focus && tapped >= 0) this.rightCommand.action.update();
                // Focus moves only to an editable field, yet refresh still runs, so the right
                // command always matches the current focus.
                if ((next == 0 ? this.nameField : this.valueField).editable) this.focus = next;
                refresh();
            }
        }
        super.handleInput();
    }

    private int fieldY(int field) {
        // Field 0 is at centerY - 40 and field 1 is one font height plus 26 below it. With a
        // 16-pixel font that puts them at centerY - 40 and centerY + 2, which leaves room for the
        // label that paint draws just above each box.
        return GameCanvas.centerY - 40 + field * (TextRenderer.font.getHeight() + 26);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        Overlay.draw(g);
        if (this.mode == 0) {
            TextRenderer.titleFont.drawString(g, Strings.graphicLabel(), GameCanvas.centerX, GameCanvas.centerY - 30, 2);
            // graphicLevel is used directly as an array index here, so it must already be in 0..2
            // (see onEnter).
            TextRenderer.normal.drawString(g, "< " + SettingsScreen.graphicNames[UpgradeScreen.graphicLevel] + " >", GameCanvas.centerX, GameCanvas.centerY, 2);
        } else if (this.mode == 1) {
            TextRenderer.titleFont.drawString(g, Strings.welcomeText(), GameCanvas.centerX, GameCanvas.centerY - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                InputField field = i == 0 ? this.nameField : this.valueField;
                // The label sits one font height plus 2 pixels above the box that starts at
                // fieldY.
                TextRenderer.normal.drawString(g, i == 0 ? Strings.nameLabel() : Strings.passwordLabel(), 20, fieldY(i) - TextRenderer.font.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), GameCanvas.screenWidth - 40, i == this.focus);
            }
        }
        // The soft bar is drawn last, so it sits on top of the mode's content.
        super.paint(g);
    }
}
