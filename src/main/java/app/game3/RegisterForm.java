/*
 * Runs the start screen as one Menu whose soft keys change with mode. onShow picks the mode from
 * the stored graphic value, rebuild sets the three commands for that mode, onKey changes the
 * graphic level or the field focus and then calls rebuild, and onPaint draws the content for the
 * mode. In mode 2 the same fieldY positions serve both the painted boxes and the tap hit-tests, so
 * the two stay aligned.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Mode 0 is the first run's choice of graphic level, mode 1 the title, mode 2
 * the name and password form for logging in or registering.
 */
public final class RegisterForm extends Menu {
    public static RegisterForm instance;
    // Set at start when no value table is cached yet.
    public static boolean valuesPending;
    public String phoneNumber;
    public int mode;
    /**
     * 0 is the name field and 1 the password field; rebuild uses it to pick the right soft key.
     */
    public int focusIndex;
    public FormField nameField = new FormField(Strings.nameLabel(), TextField.ANY);
    public FormField passwordField = new FormField(Strings.passwordLabel(), TextField.PASSWORD);
    private final LoginAction login = new LoginAction(this);

    public RegisterForm() {
        // getAppProperty gives null for an undefined property, which is replaced by an empty
        // string.
        this.phoneNumber = TerrainMidlet.instance.getAppProperty("Support-Phone");
        if (this.phoneNumber == null) this.phoneNumber = "";
        this.nameField.setText(MathUtil.loadString("user"));
    }

    public final void onShow() {
        // A stored value of -1 opens the graphic choice (mode 0); any other value opens the title.
        this.mode = MathUtil.loadByte("graphic") == -1 ? 0 : 1;
        // onPaint indexes graphicNames with this level, so a negative level is raised to 1 first.
        if (this.mode == 0 && Game.graphicLevel < 0) Game.graphicLevel = 1;
        rebuild();
        super.onShow();
    }

    public final void rebuild() {
        if (this.mode == 0) {
            this.leftCommand = null;
            this.centerCommand = new MenuItem(Strings.okLabel(), new ShowGraphicAction(this));
            this.rightCommand = null;
        } else if (this.mode == 1) {
            ShowGraphicAction setup = new ShowGraphicAction(this);
            this.leftCommand = new MenuItem("Menu", new ShowMenuAction(this));
            this.centerCommand = new MenuItem(Strings.graphicsOffText(), new GraphicOffAction(setup));
            this.rightCommand = new MenuItem(Strings.graphicsOnText(), new GraphicOnAction(setup));
        } else {
            this.leftCommand = new MenuItem(Strings.registerLabel(), new RegisterAction(this.login));
            this.centerCommand = new MenuItem(Strings.loginLabel(), this.login);
            // The right key is the focused field's own submit command, so rebuild must run
            // whenever focusIndex changes.
            this.rightCommand = (this.focusIndex == 0 ? this.nameField : this.passwordField).submitCommand;
        }
    }

    public final void onTick() {
        Hud.update();
    }

    public final void onKey() {
        if (this.mode == 0 && (MainCanvas.keyDown[4] || MainCanvas.keyDown[6])) {
            // The level cycles over 0..2: key 6 adds 1, and key 4 adds 2, which steps back one mod
            // 3. Example: from 0, key 4 gives 2 and key 6 gives 1.
            Game.graphicLevel = (byte) ((Game.graphicLevel + (MainCanvas.keyDown[6] ? 1 : 2)) % 3);
        } else if (this.mode == 2) {
            int tapped = -1;
            if (MainCanvas.pointerReleased) {
                // If both boxes matched, the later field would win.
                for (int i = 0; i < 2; i++) {
                    if (MainCanvas.isPointerInRect(20, fieldY(i), MainCanvas.screenWidth - 40, Fonts.menuFont.getHeight() + 6)) tapped = i;
                }
            }
            if (MainCanvas.keyDown[2] || MainCanvas.keyDown[8] || tapped >= 0) {
                // Keys 2 and 8 toggle between the two fields; a tap picks the tapped field.
                int next = tapped >= 0 ? tapped : 1 - this.focusIndex;
                // A tap on the focused field edits it.
                if (next == this.focusIndex && tapped >= 0) this.rightCommand.action.perform();
                // Focus moves only to an enabled field, but rebuild runs either way.
                if ((next == 0 ? this.nameField : this.passwordField).enabled) this.focusIndex = next;
                rebuild();
            }
        }
        super.onKey();
    }

    private int fieldY(int field) {
        // Fields start 40 px above centre and are one font height plus 26 apart. Example: font
        // height 14 and halfHeight 160 give 120 and 160.
        return MainCanvas.halfHeight - 40 + field * (Fonts.menuFont.getHeight() + 26);
    }

    public final void onPaint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Background.draw(g);
        Hud.draw(g);
        if (this.mode == 0) {
            Fonts.titleFont.drawString(g, Strings.graphicsOnText(), MainCanvas.halfWidth, MainCanvas.halfHeight - 30, 2);
            Fonts.menuFont.drawString(g, "< " + OptionsMenu.graphicNames[Game.graphicLevel] + " >", MainCanvas.halfWidth, MainCanvas.halfHeight, 2);
        } else if (this.mode == 1) {
            Fonts.titleFont.drawString(g, Strings.welcomeText(), MainCanvas.halfWidth, MainCanvas.halfHeight - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                FormField field = i == 0 ? this.nameField : this.passwordField;
                // Each label sits one font height plus 2 px above its box.
                Fonts.menuFont.drawString(g, i == 0 ? Strings.nameLabel() : Strings.passwordLabel(), 20, fieldY(i) - Fonts.menuFont.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), MainCanvas.screenWidth - 40, i == this.focusIndex);
            }
        }
        super.onPaint(g);
    }
}
