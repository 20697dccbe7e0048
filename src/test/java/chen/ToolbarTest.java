/*
 * Taps chen_2's toolbar, which starts a fifth of the way down the screen and has rows of 25
 * pixels. The test adds a tab, switches back, drags the toolbar to a new place, and then opens the
 * tabs list from there. The local tap does not wait for frames.
 */
package chen;

import static org.junit.Assert.*;

import app.TabA;
import app.selnoVo.MainCanvas;
import org.junit.Test;

public class ToolbarTest {
    private static void tap(int x, int y) {
        Emulator.display().pointerPressed(x, y);
        Emulator.display().pointerReleased(x, y);
    }

    @Test
    public void toolbarAddsSwitchesDragsAndOpensTheTabsList() throws Exception {
        TabA.start(0, "1: chen.Other\n");
        // For example, a screen 320 high puts the toolbar top at 64.
        int top = MainCanvas.screenHeight / 5;
        // The wait ends only once the toolbar is drawn and its touch area covers its first row.
        Emulator.waitFor(() -> chen_2.toolbarTouchArea(10, top + 5, MainCanvas.screenWidth));

        // Rows of 25: TAB, the open tabs, "+ Tab".
        tap(10, top + 55);
        Emulator.waitFor(() -> Other.canvas != null && Emulator.current() == Other.canvas);
        assertEquals(1, chen_2.currentSlot);

        Other.canvas.repaint();
        // The area now reaches a fourth row because a second tab was added.
        Emulator.waitFor(() -> chen_2.toolbarTouchArea(10, top + 80, Other.canvas.getWidth()));
        tap(10, top + 55);
        Emulator.waitFor(() -> Emulator.current() == MainCanvas.instance);
        assertEquals(0, chen_2.currentSlot);

        Emulator.display().pointerPressed(10, top + 5);
        // Dragging from the first row moves the toolbar: its area then covers the drop point and
        // no longer covers the old one.
        Emulator.display().pointerDragged(60, top + 80);
        Emulator.display().pointerReleased(60, top + 80);
        Emulator.waitFor(() -> chen_2.toolbarTouchArea(60, top + 80, MainCanvas.screenWidth) && !chen_2.toolbarTouchArea(10, top + 5, MainCanvas.screenWidth));
        // A drag leaves the current screen unchanged.
        assertSame(MainCanvas.instance, Emulator.current());

        tap(60, top + 80);
        assertEquals(3, Emulator.tabs().size());
    }
}
