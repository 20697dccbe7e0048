package app.game2;

final class ResumeAction implements Task{private PopupScreen screen;
ResumeAction(PopupScreen _screen){screen=_screen;}
/**
 * With the confirm open, it goes back to the previous dialog, or to the slot list. Otherwise it
 * sends action -2.
 */
public final void run(){if(screen.confirmOpen){if(((Dialog)screen).previous!=null) ((Dialog)screen).previous.show();else SlotListScreen.instance.show();  }else GameClient.getInstance().sendAction((byte)-2);}
        
}
