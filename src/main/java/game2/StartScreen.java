/*
 * Drives the pre-login flow in three stages: onShow picks stage 0 when the stored graphic byte
 * reads -1 and stage 1 otherwise. reload rebuilds the three soft commands from stage and mode, so
 * it must run after either changes. In stage 0 keys cycle the graphic level; in stage 2 keys or
 * taps move focus between the name and password fields; paint draws each stage over the shared
 * background.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The start screen. Stage 0 is the first run's choice of graphic level, stage 1 the title, stage 2
 * the name and password form for logging in or registering; mode is the field in focus.
 */
public final class StartScreen extends BaseScreen {
    public static StartScreen instance;
    // Set at start when no value table is cached yet.
    public static boolean valuesMissing;
    public String phoneNumber;
    public int stage;
    public int mode;
    public InputField nameInput = new InputField(Strings.nameLabel(), TextField.ANY);
    public InputField passwordInput = new InputField(Strings.passwordLabel(), TextField.PASSWORD);
    private final LoginAction login = new LoginAction(this);

    public StartScreen() {
        this.phoneNumber = TerrainMidlet.midlet.getAppProperty("Support-Phone");
        // A missing app property becomes an empty string, so this field is not null after
        // construction.
        if (this.phoneNumber == null) this.phoneNumber = "";
        this.nameInput.setText(GameUtil.loadString("user"));
    }

    public final void onShow() {
        this.stage = GameUtil.loadByte("graphic") == -1 ? 0 : 1;
        // A negative level is set to 1 so the stage 0 picker indexes a valid name.
        if (this.stage == 0 && GameScreen.graphicLevel < 0) GameScreen.graphicLevel = 1;
        reload();
        super.onShow();
    }

    // The commands of the stage.
    public final void reload() {
        if (this.stage == 0) {
            this.leftCommand = null;
            this.centerCommand = new MenuItem(Strings.confirm(), new InitAction(this));
            this.rightCommand = null;
        } else if (this.stage == 1) {
            InitAction setup = new InitAction(this);
            this.leftCommand = new MenuItem("Menu", new ContactMenuAction(this));
            this.centerCommand = new MenuItem(Strings.continueLabel(), new OpenFormAction(setup));
            this.rightCommand = new MenuItem(Strings.exitLabel(), new OpenOptionsAction(setup));
        } else {
            this.leftCommand = new MenuItem(Strings.registerLabel(), new RegisterAction(this.login));
            this.centerCommand = new MenuItem(Strings.loginLabel(), this.login);
            // The right command is the submit command of the focused field, mode 0 for name and 1
            // for password.
            this.rightCommand = (this.mode == 0 ? this.nameInput : this.passwordInput).submitCommand;
        }
    }

    public final void update() {
        Overlay.update();
    }

    public final void handleInput() {
        if (this.stage == 0 && (GameCanvas.keyDownState[4] || GameCanvas.keyDownState[6])) {
            // Keys 4 and 6 step the level through 0..2: adding 1 moves forward and adding 2 is one
            // step back mod 3, e.g. 0 with key 4 gives 2.
            GameScreen.graphicLevel = (byte) ((GameScreen.graphicLevel + (GameCanvas.keyDownState[6] ? 1 : 2)) % 3);
        } else if (this.stage == 2) {
            int tapped = -1;
            if (GameCanvas.pointerTapped) {
                for (int i = 0; i < 2; i++) {
                    // Each hit box starts 20 pixels in, is the screen width minus 40 wide and one
                    // font height plus 6 tall; if boxes overlap, field 1 wins.
                    if (GameCanvas.isPointerIn(20, fieldY(i), GameCanvas.screenWidth - 40, FontRenderer.font.getHeight() + 6)) tapped = i;
                }
            }
            if (GameCanvas.keyDownState[2] || GameCanvas.keyDownState[8] || tapped >= 0) {
                // Without a tap, keys 2 and 8 toggle focus with 1 - mode.
                int next = tapped >= 0 ? tapped : 1 - this.mode;
                // A tap on the focused field edits it.
                if (next == this.mode && tapped >= 0) this.rightCommand.command.execute();
                // Focus moves only to an enabled field; reload still runs so the right command
                // follows the current mode.
                if ((next == 0 ? this.nameInput : this.passwordInput).enabled) this.mode = next;
                reload();
            }
        }
        super.handleInput();
    }

    private int fieldY(int field) {
        // Field 0 sits 40 pixels above the middle and field 1 one font height plus 26 lower, e.g.
        // with height 12 at halfHeight-40 and halfHeight-2.
        return GameCanvas.halfHeight - 40 + field * (FontRenderer.font.getHeight() + 26);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        Overlay.draw(g);
        if (this.stage == 0) {
            FontRenderer.titleFont.drawString(g, Strings.graphicLabel(), GameCanvas.halfWidth, GameCanvas.halfHeight - 30, 2);
            FontRenderer.font.drawString(g, "< " + OptionsScreen.graphicNames[GameScreen.graphicLevel] + " >", GameCanvas.halfWidth, GameCanvas.halfHeight, 2);
        } else if (this.stage == 1) {
            FontRenderer.titleFont.drawString(g, Strings.welcomeText(), GameCanvas.halfWidth, GameCanvas.halfHeight - 10, 2);
        } else {
            for (int i = 0; i < 2; i++) {
                InputField field = i == 0 ? this.nameInput : this.passwordInput;
                FontRenderer.font.drawString(g, i == 0 ? Strings.nameLabel() : Strings.passwordLabel(), 20, fieldY(i) - FontRenderer.font.getHeight() - 2, 0);
                field.paint(g, 20, fieldY(i), GameCanvas.screenWidth - 40, i == this.mode);
            }
        }
        super.paint(g);
    }
}
