package app.game2;

final class CloseGiftBoxAction implements Task{private GiftScreen screen;
CloseGiftBoxAction(GiftScreen _screen){screen=_screen;}
/**
 * With the confirm open, it goes back to the previous dialog, or to the area list. Otherwise it
 * sends action -2.
 */
public final void run(){if(screen.confirmOpen){if(screen.previous!=null) screen.previous.show();else AreaListScreen.instance.show();  }else RequestSender.instance().sendCommand((byte)-2);}
        
}
