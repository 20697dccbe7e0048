/*
 * Stores the dialog text in fields[2], and empty text shows an error instead. When it equals
 * fields[1], fields[0] and fields[1] are sent for registration; otherwise a mismatch message
 * appears.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class RegisterAction implements Task
{private final String[] fields;
RegisterAction( String[] _fields){fields=_fields;}
public final void run(){if(GameCanvas.inputDialog.input.getText().equals("")){GameCanvas.showOkActionDialog(Strings.emptyFieldMessage(),new CopyStateAction());return ;}fields[2]=GameCanvas.inputDialog.input.getText();if(fields[2].equals(fields[1])){RequestSender.instance().register(fields[0],fields[1]);GameCanvas.closeDialog();GameCanvas.showOkDialog(Strings.doneMessage());}else GameCanvas.showOkDialog(Strings.mismatchMessage());}
        
}
