package bravoto;

// Routes a CAPTCHA answer to the game code of the matching tab.
public final class CaptchaRelay {
    private CaptchaRelay() {}

    /**
     * The panel index follows the tab slot order used by CaptchaOverlay. Any index outside 0 to 5
     * sends nothing.
     */
    public static void send(int panel, int challengeId, String response) {
        switch (panel) {
            case 0 -> app.selnoVo.MainCanvas.sendCaptcha(challengeId, response);
            case 1 -> app.vellaRo.MainCanvas.sendCaptcha(challengeId, response);
            case 2 -> game.selnoVo.GameCanvas.sendCaptcha(challengeId, response);
            case 3 -> app.cytaTro.GameCanvas.sendCaptcha(challengeId, response);
            case 4 -> game.vellaRo.GameCanvas.sendCaptcha(challengeId, response);
            case 5 -> game.cytaTro.MainCanvas.sendCaptcha(challengeId, response);
            default -> {
                // Unknown tab: nothing to send.
            }
        }
    }
}
