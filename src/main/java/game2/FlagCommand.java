/*
 * Only sets the dirty flag on the screen reached through the holder's panel.
 */
package game2;

final class FlagCommand implements Task {

    private PanelHolder holder;

    FlagCommand(PanelHolder holder)
    {
        this.holder = holder;
    }

    public final void execute()
    {
        holder.panel.screen.dirty = true;
    }
}
