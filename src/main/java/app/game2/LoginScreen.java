/*
 * Keeps a stage and a focused field, and rebuilds its three commands from them in reset, which
 * show and every focus change call. show picks the starting stage from the stored graphic setting.
 * handleInput cycles the graphic level on stage 0 and, on stage 2, moves focus between the two
 * InputFields by keys or taps. paint draws background and sky, then the stage's text or fields,
 * then the commands through the superclass.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Stage 0 is the first run's choice of graphic level, stage 1 the title, stage 2
 * the name and password form for logging in or registering.
 */
public final class LoginScreen extends Dialog {
    public static LoginScreen instance;
    // Set at start when no value table is cached yet.
    public static boolean missingValues;
    public String phoneNumber;
    public int stage;
    // The field in focus: 0 the name, 1 the password.
    public int state;
    public InputField nameField = new InputField(Strings.nameLabel(), TextField.ANY);
    public InputField passwordField = new InputField(Strings.passwordLabel(), TextField.PASSWORD);
    private final CallMenuAction menu = new CallMenuAction(this);
    private final FirstAction first = new FirstAction(this);

    public LoginScreen() {
        // The support number comes from the application descriptor and is empty when the property
        // is absent.
        this.phoneNumber = TerrainMidlet.instance.getAppProperty("Support-Phone");
        if (this.phoneNumber == null) this.phoneNumber = "";
        // The name field starts with the stored user name.
        this.nameField.setText(MathUtil.readString("user"));
    }

    public final void show() {
        // A stored graphic byte of -1 starts at the graphic choice; any other value goes straight
        // to the title.
        this.stage = MathUtil.readByte("graphic") == -1 ? 0 : 1;
        // A negative graphic level is replaced by 1 before the choice is shown.
        if (this.stage == 0 && Assets.graphicLevel < 0) Assets.graphicLevel = 1;
        reset();
        super.show();
    }

    public final void reset() {
        if (this.stage == 0) {
            this.leftCommand = null;
            this.middleCommand = new MenuItem(Strings.confirmLabel(), new GraphicSettingsCommand(this));
            this.rightCommand = null;
        } else if (this.stage == 1) {
            GraphicSettingsCommand setup = new GraphicSettingsCommand(this);
            this.leftCommand = new MenuItem("Menu", this.menu);
            this.middleCommand = new MenuItem(Strings.beginLabel(), new ShowLoginFormCommand(setup));
            this.rightCommand = new MenuItem(Strings.graphicsLowLabel(), new ShowOptionsCommand(setup));
        } else {
            this.leftCommand = new MenuItem(Strings.registerLabel(), new SearchCommand(this.menu));
            this.middleCommand = new MenuItem(Strings.loginLabel(), this.first);
            // On the form, the right command is the focused field's own command.
            this.rightCommand = (this.state == 0 ? this.nameField : this.passwordField).command;
        }
    }

    public final void update() {
        Sky.update();
    }

    public final void handleInput() {
        if (this.stage == 0 && (GameCanvas.keyHeld[4] || GameCanvas.keyHeld[6])) {
            // Key 6 adds 1 and key 4 adds 2 modulo 3, which steps back by one: from level 0, key 4
            // gives 2.
            Assets.graphicLevel = (byte) ((Assets.graphicLevel + (GameCanvas.keyHeld[6] ? 1 : 2)) % 3);
        } else if (this.stage == 2) {
            int tapped = -1;
            if (GameCanvas.pointerReleased) {
                for (int i = 0; i < 2; i++) {
                    // A release inside a field's row, inset 20 pixels from either screen edge,
                    // picks that field; the later field wins if both match.
                    if (GameCanvas.isPointerInside(20, fieldY(i), GameCanvas.screenWidth - 40, Fonts.font.getHeight() + 6)) tapped = i;
                }
            }
            if (GameCanvas.keyHeld[2] || GameCanvas.keyHeld[8] || tapped >= 0) {
                // Keys 2 and 8 both toggle between the two fields, while a tap picks its own
                // field.
                int next = tapped >= 0 ? tapped : 1 - this.state;
                // A tap on the focused field edits it.
                if (next == this.state && tapped >= 0) this.rightCommand.action.run();
                // Focus moves only to a field whose active flag is set; reset runs either way so
                // the right command follows the focus.
                if ((next == 0 ? this.nameField : this.passwordField).active) this.state = next;
                reset();
            }
        }
        super.handleInput();
    }

    private int fieldY(int field) {
        // Fields sit a font height plus 26 pixels apart; with 14-pixel text they are at halfHeight
        // - 40 and halfHeight.
        return GameCanvas.halfHeight - 40 + field * (Fonts.font.getHeight() + 26);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.drawBackground(g);
        Sky.draw(g);
        if (this.stage == 0) {
            Fonts.titleFont.drawString(g, Strings.graphicLabel(), GameCanvas.halfWidth, GameCanvas.halfHeight - 30, 2);
            Fonts.font.drawString(g, "< " + OptionsScreen.graphicNames[Assets.graphicLevel] + " >", GameCanvas.halfWidth, GameCanvas.halfHeight, 2);
        } else if (this.stage == 1) {
            Fonts.titleFont.drawString(g, Strings.welcomeText(), GameCanvas.halfWidth, GameCanvas.halfHeight - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                InputField field = i == 0 ? this.nameField : this.passwordField;
                // Each label is drawn just above its field, and only the focused field gets true
                // as the last paint argument.
                Fonts.font.drawString(g, i == 0 ? Strings.nameLabel() : Strings.passwordLabel(), 20, fieldY(i) - Fonts.font.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), GameCanvas.screenWidth - 40, i == this.state);
            }
        }
        super.paint(g);
    }
}
