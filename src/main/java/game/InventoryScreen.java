/*
 * Shows the player's items as a scrollable grid of icons, with the selected item's name and the
 * account balance below it and a quantity picker overlay for merging. update takes the shared item
 * list from UiRenderer, recounts rows and eases scrollOffset toward scrollTarget. handleInput
 * moves selectedItem by keys or taps and sets scrollTarget by dragging, and paint draws the grid
 * shifted up by scrollOffset. reloadItems runs on each entry: it resets the selection and rebuilds
 * the bottom commands. The scroll fields are static, so every instance shares them.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/* 가방 화면 */
public final class InventoryScreen
    extends Screen
{
    public static InventoryScreen instance;

    // 격자 설정
    private int cellSize;                // 셀 크기
    private static int scrollTarget = 0; // 목표 스크롤
    private static int scrollOffset = 0; // 현재 스크롤
    /**
     * Carries the remainder of the easing step between updates; only its low 4 bits survive each
     * step.
     */
    private static int scrollVelocity = 0;
    /**
     * Four times the gap between target and offset, added to scrollVelocity on each easing step.
     */
    private static int scrollDelta = 0;
    /**
     * Largest allowed scrollOffset, recomputed in update as rows times cellSize minus 110.
     */
    private static int maxScroll;        // 최대 스크롤
    /**
     * Kept equal to items.size() by update; key wrap-around and clamping use it.
     */
    private int       itemCount = 0;     // 인벤토리에 있는 전체 아이템 개수
    private int       columns = 8;       // 한 행에 놓을 아이템의 개수

    /**
     * Replaced by UiRenderer.items in update and reloadItems, so it refers to that shared vector.
     */
    Vector items = new Vector(); // 보유 아이템들을 담은 백터
    // The player list that ClearListAction empties.
    PlayerListScreen list = PlayerListScreen.instance;

    /**
     * Merge-now command, rebuilt on every entry.
     */
    MenuItem extraCommand;
    /**
     * Put into the center slot by update unless the quantity picker is open.
     */
    private MenuItem menuCommand;

    /**
     * Reset to 0 when the multi-selection is cleared.
     */
    int pageIndex;
    /**
     * Set by ConfirmAction when a confirmed dialog asks this screen to refresh.
     */
    boolean pendingRefresh;

    /**
     * Its offset is reset to 0 each time the selection changes.
     */
    private ScrollState selectionState = new ScrollState(0, 1);

    /**
     * Index into items of the highlighted cell. reloadItems resets it to 0, and input keeps it
     * within the list.
     */
    public int selectedItem; // 선택된 아이템 인덱스
    private ItemStats selectedEntry;
    /**
     * Raw-value description of the selected item, refreshed by updateDetail.
     */
    private String detailText;
    private String statusText; // 현재 선택된 아이템 이름

    // 다중 선택
    int quantity = 1;
    /**
     * While true, left and right change quantity instead of moving the cursor, and the center
     * command is hidden.
     */
    boolean showingDialog;

    /**
     * Number of grid rows: items divided by columns, rounded up.
     */
    private int pageCount;         // 전체 행 개수
    /**
     * Saved on the first held frame of a drag so that later frames move relative to it.
     */
    private int dragStart = 0;     // 드래그 시작 시 스크롤 위치
    private boolean isDrag = false;// 드래그중

    /**
     * Back command, put into the left slot on every entry.
     */
    private MenuItem backCommand;

    public InventoryScreen()
    {
        new Vector();
        // Left edge sits 124 px left of the screen center. Top sits 170 px above the middle of the
        // area above the bottom bar, so the 340 px panel is centered there.
        x = (GameCanvas.screenWidth / 2 - 124);
        y = (GameCanvas.screenHeight - UiRenderer.barHeight) / 2 - 170;
        height = 340;
        margin = 6;
        initLayout();
        title = Strings.inventoryTitle();

        // Touch uses 40 px cells, matching the 40 px highlight and the 40 px drag bound in
        // handleInput. Key mode uses 28 px cells.
        if (GameCanvas.hasTouch)
        {
            this.columns = 6;
            this.cellSize = 40;
        }
        else
        {
            columns = 6;
            cellSize = 28;
        }

        backCommand = new MenuItem(Strings.backLabel(), new BackAction(this));

    }

    // 현재 선택된 아이템 반환
    public final ItemStats getSelectedItem()
    {
        ItemStats retval;
        // Returns null for an empty list. Otherwise selectedItem must be a valid index, which
        // input handling and reloadItems maintain.
        if (items.size() != 0)
        {
            retval = (ItemStats)items.elementAt(selectedItem);
        }
        else
        {
            retval = null;
        }

        return retval;
    }

    // 다중 선택 취소
    public final void clearSelectionState()
    {
        // Clears every item's multi-select mark and chosen count.
        for (int i = 0; i < items.size(); i++)
        {
            ((ItemStats)items.elementAt(i)).numbered = false;
            ((ItemStats)items.elementAt(i)).indent = 0;
        }

        pageIndex = 0;
    }

    // 확인 다이얼로그 표시
    public final void showConfirm(String text)
    {
        // Merge on confirm, cancel-merge otherwise; both actions receive this screen.
        GameCanvas.showConfirmWithCancel(text, new MergeAction(this), new CancelMergeAction(this));
    }

    // 아이템 그려주기
    public final void paint(Graphics g)
    {
        super.paint(g);
        // Grid background, 240 x 245 px, starting 23 px below the panel top.
        g.setColor(3832504);
        g.fillRoundRect(GameCanvas.screenWidth / 2 - 120, 
                        y + 23,
                        240, 245, 6, 6);

        int basePosY = y + 29;
        int basePosX = GameCanvas.screenWidth / 2 - 120;
        int posX = 0;
        int posY = 0;

        // 그리기 영역 설정
        g.setClip(basePosX - 2, basePosY - 2, 240, 240); // 가로세로 240

        // After clipping to a 240 x 240 window, the grid is shifted up by scrollOffset so that
        // rows scrolled past are cut off.
        g.translate(0, -scrollOffset);
        g.setColor(16767817);

        for (int i = 0; i < items.size(); i++)
        {
            ItemStats curEquip;
            curEquip = (ItemStats)items.elementAt(i);

            // Cells are laid out row by row, columns per row; the GearShopScreen offsets add a
            // shared shift.
            int itemPosX = basePosX + posX * cellSize + GearShopScreen.offsetX;
            int itemPosY = basePosY + posY * cellSize + GearShopScreen.offsetY;

            // 선택 표시
            if (i == selectedItem)
            {
                // The highlight is 40 px square for touch and 20 px square for keys, starting 12
                // or 2 px up and left of the icon. Its colour is set again, because a marked item
                // before it leaves the mark colour set.
                g.setColor(16767817);
                g.fillRect(itemPosX - (GameCanvas.hasTouch ? 12 : 2),
                           itemPosY - (GameCanvas.hasTouch ? 12 : 2),
                           GameCanvas.hasTouch ? 40 : 20,
                           GameCanvas.hasTouch ? 40 : 20);
                // In key mode the selected cell drives scrolling: scrollTarget is set so its row
                // lands 55 px below the grid top. For example, row 4 with 28 px cells and no
                // offset gives 112 - 55 = 57.
                if (!GameCanvas.hasTouch)
                    scrollTarget = itemPosY - (basePosY + 55);
            }

            // Multi-selected items get a 16 px square drawn under the icon before the badge.
            if (curEquip.numbered) // 다중선택
            {
                g.setColor(5612786);
                g.fillRect(itemPosX, itemPosY, 16, 16);
            }

            // 아이템 그려주기
            curEquip.drawBadge(g, itemPosX, itemPosY);

            if (!curEquip.inverted)
                for (int j = 0; j < 0; j++)
                {
                    if (i != selectedItem)
                        g.setColor(16377901);
                    else
                        g.setColor(0);
                    g.fillRect(itemPosX + (j << 2), itemPosY, 2, 2);
                }

            // Advances the grid position, wrapping to the next row after columns cells.
            posX++;
            if (posX == columns)
            {
                posX = 0;
                ++posY;
            }
        }

        // Clip and translation are undone before the text below the grid is drawn.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());

        int amountY = y + 310;
        String str = "";
        PlayerInfo myInfo = TerrainMidlet.myInfo;
        // Account line: gold and crystal amounts, each followed by its unit label.
        str = Strings.accountLabel() + ": " + myInfo.gold + Strings.primaryUnit() + "-" + myInfo.crystal + Strings.secondaryUnit();
        TextRenderer.normal.drawString(g, str, GameCanvas.screenWidth / 2, amountY, 3);
        String str2 = this.statusText;
        int statusY = y + 290;
        TextRenderer.normal.drawString(g, str2, GameCanvas.screenWidth / 2, statusY, 3);

        // 수량 선택창
        if (this.showingDialog)
        {
            // Quantity picker: a 150 x 60 frame centered on screen holding the title, the current
            // count and two arrows that wobble by frameCount % 3 px.
            int centerY = GameCanvas.screenHeight / 2;
            int centerX = GameCanvas.screenWidth / 2;
            UiRenderer.drawFrame(centerX - 75, centerY - 30, 150, 60, g);
            String s = Strings.mergeQuantityTitle();
            TextRenderer.normal.drawString(g, s, GameCanvas.centerX, centerY - 15, 2);

            s = quantity + " " + Strings.quantityUnit();
            TextRenderer.normal.drawString(g, s, centerX, centerY + 3, 2);

            // 좌우 화살표
            g.drawRegion(BattleScreen.icons[3],
                         0, 0, 13, 11,
                         4,
                         centerX - 40 + GameCanvas.frameCount % 3,
                         centerY + 5,
                         0);

            // Same arrow image drawn with transform 7 rather than 4, and wobbling the opposite
            // way.
            g.drawRegion(BattleScreen.icons[3],
                         0, 0, 13, 11,
                         7,
                         centerX + 30 - GameCanvas.frameCount % 3,
                         centerY + 5,
                         0);
        }

        drawCommands(g);
        // The item detail dialog is painted last, over everything else.
        ItemInfoDialog.paint(g, this); // 상세 정보창 보여주기
    }

    public final void showDialog(String text)
    {
        // Renew on confirm, reset on cancel.
        GameCanvas.showConfirmWithCancel(text, new RenewAction(this), new ResetAction(this));
    }

    // 아이템 선택 시 하단의 아이템 정보 변경
    public final void updateDetail()
    {
        // 선택된 아이템
        selectedEntry = (ItemStats)items.elementAt(selectedItem);
        // Called on every selection change. It also resets the detail scroll offset.
        detailText = selectedEntry.describeRawValues();
        statusText = selectedEntry.textCache;
        selectionState.offset = 0;
    }

    // 화면 상태 갱신
    public final void update()
    {
        super.update();
        // Picks up the shared list on every update, so items added elsewhere appear while the
        // screen is open.
        items = UiRenderer.items;
        itemCount = items.size(); // 총 아이템 개수
        // Rows are counted again too, so rows added while the screen is open can be scrolled to.
        pageCount = (itemCount + columns - 1) / columns;

        if (itemCount != 0) // 아이템이 1개라도 존재한다면
        {
            // 최대 스크롤량 계산
            maxScroll = pageCount * cellSize - 110;

            if (scrollOffset != scrollTarget)
            {
                // Easing: velocity gains 4x the gap, the offset moves velocity/16, and only the
                // low 4 bits stay as remainder. For a gap of 40 from rest: delta is 160, the
                // offset moves by 10, and velocity returns to 0.
                scrollDelta = (scrollTarget - scrollOffset) << 2;
                scrollVelocity += scrollDelta;
                scrollOffset += scrollVelocity >> 4;
                scrollVelocity &= 15;
            }
            if (scrollOffset > maxScroll) // 최대 이상으로 스크롤x
                scrollOffset = maxScroll;
            if (scrollOffset < 0)         // 최소 이하로 스크롤x
                scrollOffset = 0;

            // With no items, both scroll and the center command keep their previous values.
            if (showingDialog) // 수량 선택창이 떠 있으면 메뉴 비활성
            {
                super.centerCommand = null;
            }
            else
            {
                super.centerCommand = menuCommand;
            }
        }
    }

    // 아이템 소비 처리(서버에 아이템 제거 메시지를 보내지는 않음)
    public final void consumeItem(int arg_id, int arg_amount)
    {
        // 다 돌면서 같은 아이템 검색
        for (int i = 0; i < items.size(); i++)
        {
            ItemStats curEquip;

            // Items flagged inverted are matched by itemID, all others by id.
            if ((curEquip = (ItemStats)items.elementAt(i)).inverted)
            {
                // 아이콘을 가지고 있을 때
                if (curEquip.itemID != arg_id)
                {
                    continue;
                }

                curEquip.qty -= arg_amount;
                if (curEquip.qty <= 0)
                {
                    curEquip.qty = 0;
                    items.removeElement(curEquip);
                }
                break;
            }
            else
            {
                if (curEquip.id == arg_id)
                {
                    curEquip.qty -= arg_amount;
                    if (curEquip.qty <= 0)
                    {
                        curEquip.qty = 0;
                        this.items.removeElement(curEquip);
                    }
                    break;
                } // if - id check
            }     // if - else showIcon?
        }         // for
    }

    // 아이템키(DB키)와 같은 아이템 있는지 검색
    public final ItemStats findItemByKey(int arg_dbKey)
    {
        // Linear search by id only; returns the first match, or null.
        for (int i = 0; i < this.items.size(); i++)
        {
            ItemStats curEquip = (ItemStats)this.items.elementAt(i);
            if (curEquip.id == arg_dbKey) // 같은 아이템 있으면 return
            {
                return curEquip;
            }
        }
        return null;
    }

    // 가방 화면 입장 시
    public final void onEnter()
    {
        super.onEnter();
        reloadItems();
    }

    public final void onEnter(UiRenderer orgDialog)
    {
        super.onEnter(orgDialog);
        reloadItems();
    }

    // 아이템 목록과 커맨드 다시 설정
    private void reloadItems()
    {
        // Every entry starts with the first cell selected.
        selectedItem = 0;
        dismissed = false;

        // The gear shop scroll target is reset only when the list was empty before this reload.
        if (items.size() == 0)
        {
            GearShopScreen.scrollTarget = 0;
        }

        items = UiRenderer.items;

        // Rows are rounded up: 13 items at 6 per row gives 2 + 1 = 3.
        pageCount = items.size() / columns;

        if (items.size() % columns != 0)
        {
            ++pageCount;
        }

        // 아래 커맨드 생성
        super.leftCommand = backCommand;
        menuCommand = new MenuItem("Menu", new RefreshTarget(this));
        extraCommand = new MenuItem(Strings.mergeNowLabel(), new AskMergeAction(this));
        rightCommand = new MenuItem(Strings.mergeLabel(), new MergeStepAction(this));

        // updateDetail reads items[selectedItem], so it runs only for a non-empty list.
        if (items.size() != 0)
        {
            updateDetail();
        }
    }

    // 인벤토리 화면 입력 처리
    public final void handleInput()
    {
        // Key 13 closes the detail dialog before any other input is handled.
        if (ItemInfoDialog.open && GameCanvas.keysPressed[13])
        {
            GameCanvas.keysPressed[13] = false;
            ItemInfoDialog.close();
        }
        else
        {
            // While the detail dialog is open, only key 5 or a pointer release closes it; other
            // input is ignored.
            if (ItemInfoDialog.open) // 상세정보창 있을때 선택 키나 터치로 닫기
            {
                if (GameCanvas.keysPressed[5])
                {
                    GameCanvas.keysPressed[5] = false;
                    ItemInfoDialog.close();
                }
                else if (GameCanvas.pointerReleased)
                {
                    ItemInfoDialog.close();
                }
            }
            else // 기본 입력 처리
            {
                super.handleInput();
                if (items.size() != 0)
                {
                    // ======== 다중 선택 창 안뜨는 상황 ======== //
                    if (!showingDialog)
                    {
                        // 1. 커서 네 방향 처리
                          // 왼쪽
                        if (GameCanvas.keysPressed[4])
                        {
                            GameCanvas.keysPressed[4] = false;
                            // Left and right wrap around the whole list. For example, left on item
                            // 0 of 10 goes to 9.
                            selectedItem--;
                            if (selectedItem < 0)
                                selectedItem = itemCount - 1;
                            updateDetail();
                        }
                        // 오른쪽
                        if (GameCanvas.keysPressed[6])
                        {
                            GameCanvas.keysPressed[6] = false;
                            selectedItem++;
                            if (selectedItem > itemCount - 1)
                                selectedItem = 0;
                            updateDetail();
                        }
                        // 아래
                        if (GameCanvas.keysPressed[8])
                        {
                            GameCanvas.keysPressed[8] = false;
                            // Down clamps to the last item rather than wrapping: with 10 items and
                            // 6 columns, down from 5 gives 11, clamped to 9.
                            selectedItem += columns;
                            if (selectedItem > itemCount - 1)
                                selectedItem = itemCount - 1;
                            updateDetail();
                        }
                        // 위
                        if (GameCanvas.keysPressed[2])
                        {
                            GameCanvas.keysPressed[2] = false;
                            // Up clamps to the first item.
                            selectedItem -= columns;
                            if (selectedItem < 0)
                                selectedItem = 0;
                            updateDetail();
                        }

                        // 2. 포인터 처리
                        if (GameCanvas.pointerDown)
                        {
                            if (!isDrag)
                            {
                                dragStart = scrollOffset;
                                isDrag = true;
                            }
                            // Moving the pointer up from the press point scrolls down by the same
                            // number of pixels.
                            scrollTarget = dragStart + (GameCanvas.pointerPressY - GameCanvas.pointerY);

                            if (scrollTarget < 0)
                            {
                                scrollTarget = 0;
                            }

                            // This upper bound assumes 40 px rows: rows minus one, times 40.
                            if (scrollTarget > pageCount * 40 - 40)
                            {
                                scrollTarget = pageCount * 40 - 40;
                            }
                        }

                        // Any release ends the drag, inside the panel or not.
                        if (GameCanvas.pointerReleased)
                            isDrag = false;

                        // A release inside the panel counts as a tap only if the pointer moved
                        // less than 10 px vertically.
                        if (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(x, y, width, height))
                        {
                            // 포인터 클릭 처리
                            int cursorY = GameCanvas.pointerPressY - GameCanvas.pointerY;
                            isDrag = false;
                            if (Math.abs(cursorY) < 10)
                            {
                                // 선택하려는 아이템 배열 인덱스
                                int index = -1;

                                if (GameCanvas.isPointerInRect(x, y + 20, 240, 240))
                                {
                                    // The index is row*columns+column. With cellSize 40, no
                                    // scroll, and a tap 100 px below y and 90 right of x:
                                    // (80/40)*6 + 82/40 = 14. Outside the grid the index stays -1
                                    // and the tap is ignored.
                                    index = (scrollTarget + GameCanvas.pointerY - y - 20) / cellSize * columns + (GameCanvas.pointerX - x - 8) / cellSize;
                                }

                                if (index == -1)
                                    return;
                                // Tapping the cell that is already selected runs the left command
                                // first.
                                if (index == selectedItem && super.leftCommand != null)
                                {
                                    super.leftCommand.action.update();
                                }

                                // An index past the last item, such as a tap on an empty cell, is
                                // clamped to the last item.
                                selectedItem = index;
                                if (selectedItem < 0)
                                    selectedItem = 0;
                                if (selectedItem > items.size() - 1)
                                    selectedItem = items.size() - 1;
                                updateDetail();
                            }
                            // A release inside the panel ends input handling for this frame.
                            return;
                        }
                    }
                    // ======== 다중 선택 창 뜬 상황 ======== //
                    else
                    {
                        ItemStats curEquip = getSelectedItem();
                        if (GameCanvas.keysPressed[4] || // 왼쪽 키
                            (GameCanvas.pointerReleased &&
                             GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2 - 100,
                                                        GameCanvas.screenHeight / 2 - 100,
                                                        100, 200)))
                        {
                            GameCanvas.keysPressed[4] = false;
                            // Items with more than 5 units step down by 5, others by 1. At 0 or
                            // below, the item's mark is cleared and quantity is held at 0.
                            if (curEquip.qty > 5)
                                quantity -= 5;
                            else
                                quantity--;
                            if (quantity <= 0)
                            {
                                curEquip.numbered = false;
                                quantity = 0;
                            }
                            curEquip.indent = quantity;
                        }

                        // 오른쪽 키
                        if (GameCanvas.keysPressed[6] ||
                            (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2,
                                                                                    GameCanvas.screenHeight / 2 - 100,
                                                                                    100, 200)))
                        {
                            GameCanvas.keysPressed[6] = false;

                            if (curEquip.qty > 5)
                            {
                                // From 1 the first step adds 4 to reach 5, and later steps add 5;
                                // a step past qty is undone. With qty 12 the count goes 1, 5, 10,
                                // then 15 reverts to 10.
                                quantity += (quantity == 1 ? 4 : 5);
                                if (quantity > curEquip.qty)
                                    quantity -= 5;
                            }
                            else if (quantity >= curEquip.qty)
                            {
                                // For 5 units or fewer, the count rises by one and stops at qty.
                                quantity = curEquip.qty;
                            }
                            else
                            {
                                quantity++;
                            }
                            // indent stores the chosen count on the item, and numbered marks the
                            // item as multi-selected.
                            curEquip.indent = quantity;
                            curEquip.numbered = true;
                        }
                    }
                } // if - items.size != 0
            }     // if - else open
        }         // if - else iteminfodialog open, keydown[13]
    }             // handleInput()

}
