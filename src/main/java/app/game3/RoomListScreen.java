/*
 * Shows the rooms of one area as a list that slides in from the right and scrolls with easing.
 * setRooms must run first: it stores the rooms, caches the area list's entries and computes
 * maxScroll. onShow puts the selection on row 0 and starts the slide-in; onTick eases scrollPos
 * toward scrollTarget; onPaint draws the header and then the list; onKey changes selection and
 * target from keys, drags and taps. Selection and scroll state are static and shared by every
 * instance.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoomListScreen extends Menu{
    public static RoomListScreen instance;
    public byte areaId;
    /**
     * Slide-in x offset of the list: onShow sets it to the screen width, and onTick removes half
     * of it, at least 1, until it reaches 0.
     */
    private int countdown;
    private int dragStart = 0;
    private boolean dragActive = false;
    private static Image iconSheet = Game.iconSheet;
    private static Image bonusIcon = Game.bonusIconImage;
    public static String statusText;
    public static int selectedIndex;
    public static Vector rooms;
    /**
     * Pixel offset that scrollPos eases toward, clamped to maxScroll and then to 0 wherever it is
     * set.
     */
    public static int scrollTarget;
    public static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest scroll offset, from setRooms; it is negative when every row fits on screen.
     */
    private static int maxScroll;
    static boolean scrolling;
    private static Vector entries;
    private static boolean showCountdown = true;

    /**
     * Each tick covers a quarter of the remaining gap: the gap times 4 is added to velocity,
     * velocity / 16 moves scrollPos and the low four bits carry over. From 0 toward 100 the
     * velocity is 400, so scrollPos becomes 25 with carry 0; the next gap of 75 gives 300,
     * scrollPos 43 and carry 12.
     */
    public final void updateScroll(){
        if(scrollPos != scrollTarget){
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    public RoomListScreen(){
        this.leftCommand = new MenuItem(Strings.joinRoomLabel(), new JoinRoomAction(this));
        this.centerCommand = new MenuItem(Strings.refreshLabel(), new RefreshRoomsAction(this));
        this.rightCommand = new MenuItem(Strings.renameLabel(), new RenameRoomAction(this));
    }

    public static void setStatus(int id, String text){
        if(text != null && !text.equals("")){
            statusText = Strings.giftPrefix() + ": " + text;
        } else{
            statusText = Strings.giftPrefix() + ": " + id;
        }
    }
    /**
     * With the index reset to 0 the target is 0 - (halfHeight - 2 * headerHeight), for example
     * -120, which the clamps turn into 0; row 0 snaps, so scrollPos jumps there at once instead of
     * easing.
     */
    public final void onShow(){
        super.onShow();
        this.countdown = MainCanvas.screenWidth;
        scrolling = true;
        RoomListScreen.selectedIndex = 0;
        scrollTarget = RoomListScreen.selectedIndex * Menu.headerHeight - (MainCanvas.halfHeight - Menu.headerHeight * 2);
        if(scrollTarget > maxScroll){
            scrollTarget = maxScroll;
        }
        if(scrollTarget < 0){
            scrollTarget = 0;
        }
        if(RoomListScreen.selectedIndex == rooms.size() - 1 || RoomListScreen.selectedIndex == 0){
            scrollPos = scrollTarget;
        }
    }
    public final void onTick(){
        Hud.update();
        this.updateScroll();
        if(scrolling && this.countdown > 0){
            // From 240 the offset goes 120, 60, 30, 15, 8, 4, 2, 1, 0; the minimum step of 1 makes
            // sure it reaches 0.
            this.countdown -= Math.max(this.countdown / 2, 1);
        }
    }
    /**
     * Paints back to front: background, HUD, a row of ground tiles, the area title, the header
     * bar, the list, and last the inherited menu painting.
     */
    public final void onPaint(Graphics graphics){
        Background.draw(graphics);
        Hud.draw(graphics);

        for(int x = 0; x <= MainCanvas.screenWidth; x += 32){
            graphics.drawImage(BattleScreen.tileImage, x, MainCanvas.screenHeight - 62, 0);
        }

        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        // The return value is not used.
        entries.elementAt(AreaListScreen.instance.selectedIndex);
        String title = Strings.areaLabel() + " " + this.areaId;
        Fonts.titleFont.drawString(graphics, title, 10, 3, 0);
        graphics.setColor(2378093);
        graphics.fillRect(0, 25, MainCanvas.screenWidth, Menu.headerHeight);
        Fonts.bodyFont.drawString(graphics, Strings.roomListHeader(), 10, 28, 0);
        if(showCountdown){
            drawList(this.countdown, graphics);
        }

        super.onPaint(graphics);
    }
    /**
     * Draws rows in list coordinates, where row i starts at i * rowHeight and the whole list is
     * moved up by scrollPos; rows are 40 pixels tall with pointer input and headerHeight tall
     * otherwise.
     */
    private static void drawList(int offsetX, Graphics graphics){
        int rowHeight = MainCanvas.hasPointerEvents ? 40 : Menu.headerHeight;
        graphics.translate(offsetX, rowHeight + (MainCanvas.hasPointerEvents ? 14 : 25));
        graphics.setClip(offsetX, 0 + (MainCanvas.hasPointerEvents ? -10 : 1), MainCanvas.screenWidth, MainCanvas.screenHeight);
        graphics.translate(offsetX, 0 - scrollPos);
        int rowY = 0 - rowHeight;

        for(int index = 0; index < rooms.size(); ++index){
            rowY += rowHeight;
            // Only rows that can be on screen are drawn: with rowHeight 40 and scrollPos 100, rows
            // from y 60 up to 100 plus the screen height.
            if(rowY >= scrollPos - rowHeight && rowY <= scrollPos + MainCanvas.screenHeight){
                if(index == selectedIndex){
                    graphics.setColor(16767817);
                    graphics.fillRect(offsetX, rowY - (MainCanvas.hasPointerEvents ? 10 : 0), MainCanvas.screenWidth, rowHeight);
                }

                RoomEntry entry = (RoomEntry)rooms.elementAt(index);
                String label = Strings.giftPrefix() + " " + entry.itemId;
                if(!entry.name.equals("")){
                    label = entry.name;
                }

                graphics.drawRegion(iconSheet, 0, entry.iconIndex * 17, 18, 17, 0, offsetX + 8, rowY + 1, 0);
                Fonts.smallFont.drawString(graphics, label, offsetX + 30, rowY + 2, 0);
                Fonts.smallFont.drawString(graphics, entry.count + "/" + entry.max, offsetX + MainCanvas.screenWidth - 3, rowY + 2, 1);
                Fonts.smallFont.drawString(graphics, entry.price + Strings.goldUnit(), offsetX + MainCanvas.screenWidth - 30, rowY + 2, 1);
                // Anchor 24 is TOP | RIGHT, so the icon's right edge sits the price text's width
                // plus 5 pixels left of the price position.
                if(((RoomEntry)rooms.elementAt(index)).bonus){
                    graphics.drawImage(bonusIcon,offsetX + MainCanvas.screenWidth - 30-
                                           Fonts.smallFont.stringWidth(entry.price + Strings.goldUnit()) - 5, rowY + 1,24);
                }
            }
        }

        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    }
    /**
     * Keys 8 and 2 step one row and wrap at either end; only these key moves recenter the scroll
     * target further down.
     */
    public final void onKey(){
        super.onKey();
        if(rooms.size() != 0 && rooms != null){
            boolean moved = false;
            if(MainCanvas.keyDown[8]){
                MainCanvas.keyDown[8] = false;
                ++selectedIndex;
                if(selectedIndex >= rooms.size()){
                    selectedIndex = 0;
                }

                moved = true;
            } else if(MainCanvas.keyDown[2]){
                MainCanvas.keyDown[2] = false;
                --selectedIndex;
                if(selectedIndex < 0){
                    selectedIndex = rooms.size() - 1;
                }

                moved = true;
            }

            // Pressing at y 200 and dragging to 150 makes the target the drag's starting scrollPos
            // plus 50, before clamping.
            if(MainCanvas.pointerHeld){
                if(!this.dragActive){
                    this.dragStart = scrollPos;
                    this.dragActive = true;
                }

                scrollTarget = this.dragStart + (MainCanvas.pressY - MainCanvas.pointerY);
                // The max clamp runs first, so a negative maxScroll (list fits) still ends at 0.
                if(scrollTarget > maxScroll){
                    scrollTarget = maxScroll;
                }

                if(scrollTarget < 0){
                    scrollTarget = 0;
                }
            }

            int rowHeight = MainCanvas.hasPointerEvents ? 40 : Menu.headerHeight;
            if(MainCanvas.pointerReleased){
                this.dragActive = false;
                if(Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10){
                    int listTop = 25 + Menu.headerHeight;
                    // The row under the tap: with headerHeight 20 the list top is 45, so
                    // scrollTarget 0, pointerY 130 and rowHeight 40 give 85 / 40 = row 2.
                    int tappedIndex = (scrollTarget + MainCanvas.pointerY - listTop) / rowHeight;
                    // A tap above the list runs nothing, though the division rounds it to row 0.
                    if(tappedIndex == selectedIndex && scrollTarget + MainCanvas.pointerY >= listTop){
                        // Tapping the row that is already selected runs the left command, or the
                        // center one when there is no left command.
                        if(this.leftCommand != null){
                            this.leftCommand.action.perform();
                        } else if(this.centerCommand != null){
                            this.centerCommand.action.perform();
                        }
                    }

                    selectedIndex = tappedIndex;
                    if(selectedIndex < 0){
                        selectedIndex = 0;
                    }

                    if(selectedIndex >= rooms.size()){
                        selectedIndex = rooms.size() - 1;
                    }
                }
            }

            if(moved){
                // Keeps the selection near mid-screen: index 5, rowHeight 40 and halfHeight 160
                // give 200 - 80 = 120 before clamping.
                scrollTarget = selectedIndex * rowHeight - (MainCanvas.halfHeight - rowHeight * 2);
                if(scrollTarget > maxScroll){
                    scrollTarget = maxScroll;
                }

                if(scrollTarget < 0){
                    scrollTarget = 0;
                }

                if(selectedIndex == rooms.size() - 1 || selectedIndex == 0){
                    scrollPos = scrollTarget;
                }
            }

        }
    }

    /**
     * Must run before onShow or onKey, which read rooms and maxScroll.
     */
    public static void setRooms(Vector list){
        entries = AreaListScreen.instance.entries;
        rooms = list;
        int rowHeight = MainCanvas.hasPointerEvents ? 40 : Menu.headerHeight;
        byte padding = (byte)(MainCanvas.hasPointerEvents ? 5 : 0);
        // maxScroll is the list height minus the visible area: 10 rooms of 40 pixels, screenHeight
        // 320, headerHeight 20 and padding 5 give 400 - (320 - 80 - 5) = 165.
        maxScroll = rooms.size() * rowHeight - (MainCanvas.screenHeight - (Menu.headerHeight << 2) - padding);
    }
    static void joinRoom(RoomListScreen screen){
        MainCanvas.showText(Strings.closeText());
        RequestSender.getInstance().joinRoom(screen.areaId);
    }
    /**
     * Sends the room list request, then shows a dialog that can be cancelled.
     */
    static void refreshRooms(){
        RequestSender.getInstance().requestRooms();
        MainCanvas.showCancelable(Strings.closeText());
    }
}
