/*
 * Each update tick opens the speed menu through SpeedMenu.open.
 */
package game;

import speedmod.SpeedMenu;

public final class SpeedAction implements Tickable {
    @Override
    public void update() { SpeedMenu.open(); }
}
