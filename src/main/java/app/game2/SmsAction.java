package app.game2;

import app.cytaTro.TerrainMidlet;

final class SmsAction
implements Task {
    private final String title;
    private final String url;

    SmsAction(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public final void run() {
        TerrainMidlet.sendSms(this.title, "sms://" + this.url, new ShowMessageAction(), new ShowNoticeAction());
    }
}
