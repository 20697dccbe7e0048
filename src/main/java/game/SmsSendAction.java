package game;

import game.selnoVo.TerrainMidlet;

final class SmsSendAction
    implements Tickable
{
    private final String title;
    private final String number;

    SmsSendAction(String _title, String _number)
    {
        title = _title;
        number = _number;
    }

    public final void update()
    {
        TerrainMidlet.sendSms(this.title, new StringBuffer("sms://").append(this.number).toString(), new SmsSuccessAction(), new SmsFailureAction());
    }
}
