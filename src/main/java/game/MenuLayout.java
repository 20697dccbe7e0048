package game;

import java.util.Vector;

import game.selnoVo.GameCanvas;

// layout() 메서드로 메뉴를 설정하고 update() 로 입력을 처리함.

public final class MenuLayout
{
    public boolean active;
    public Vector entries; // 메뉴 항목 백터

    public int selected;
    public int menuX; // 창 크기, 좌표
    public int menuY;
    public int menuWidth;
    public int menuHeight;

    public int bottomY; // 하단 Y 좌표
    public static int scrollPos; // 스크롤 시 선택지 오프셋
    public static int lastScroll; // 현재 스크롤 좌표
    public static int dragOrigin;
    public static int touchStart;
    public static int maxScrollY; // 최대 스크롤 Y 값
    public int padding;
    private int scrollBase = 0; // 스크롤 시작 좌표
    private boolean wasTouched = false;

    // direction : 0 왼쪽, 1 오른쪽, 그 외 가운데
    public final void layout(Vector entries, int direction)
    {
        // The vector is kept by reference, not copied.
        this.entries = entries;

        if (GameCanvas.hasTouch)
        {
            this.padding = 10; // 포인터 사용 시 항목 간격
        }
        else
        {
            padding = 0;
        }

        menuWidth = 0;
        menuHeight = 0;

        for (int i = 0; i < entries.size(); i++)
        {
            MenuItem cmd = (MenuItem)entries.elementAt(i);
            int textWidth;
            // The width is the widest label plus 10, with a minimum of 115.
            if ((textWidth = TextRenderer.normal.stringWidth(cmd.label)) > menuWidth)
                menuWidth = textWidth;
            menuHeight += UiRenderer.lineHeight + padding;
        }
        menuWidth += 10; // 창 크기 조절
        if (menuWidth < 115)
            menuWidth = 115;
        menuHeight += 4;

        if (direction == 0)
            menuX = 2; // 왼쪽
        else if (direction == 1)
            menuX = GameCanvas.screenWidth - menuWidth - 2;
        else
            menuX = (GameCanvas.screenWidth >> 1) - (menuWidth >> 1);

        // Places the menu above a 21 px bar with a 6 px gap.
        menuY = GameCanvas.screenHeight - 21 - menuHeight - 6 - padding;

        bottomY = GameCanvas.screenHeight - (UiRenderer.lineHeight + padding);
        
        int visibleRows = (GameCanvas.screenHeight - UiRenderer.barHeight - 10) / (UiRenderer.lineHeight + padding); // 한화면에 보이는 아이템 수(세로)
        int maxVisible = GameCanvas.hasTouch ? visibleRows : 7; // 최대 7개까지 스크롤 없이 출력
        
        // Longer lists get a fixed height of maxVisible rows and scroll.
        if (entries.size() > maxVisible) // 최대 아이템 표지보다 리스트가 크면
        {
            // 스크롤 필요
            menuY = GameCanvas.screenHeight - (UiRenderer.lineHeight + padding) * maxVisible - 31 - padding;
            menuHeight = (UiRenderer.lineHeight + padding) * maxVisible + 4;
        }

        if (GameCanvas.screenHeight < 200 && !GameCanvas.hasTouch)
        {
            menuY += 10;
        }

        active = true; // 메뉴 사용 가능 상태
        selected = 0;
        // The scroll range is the hidden rows' height: 10 entries, 7 visible and 20 px rows gives
        // 60.
        maxScrollY = this.entries.size() * (UiRenderer.lineHeight + padding) - (UiRenderer.lineHeight + padding) * maxVisible;
        if (maxScrollY < 0)
        {
            maxScrollY = 0; // 최대 스크롤 Y값
        }
        // The scroll values are static, so every menu shares them, and each layout resets them.
        scrollPos = 0;
        lastScroll = 0;
    }

    public final void update()
    {
        boolean[] seen = GameCanvas.keysPressed.clone();
        if (GameCanvas.keysPressed[2]) // 위
        {
            selected--;
            if (selected < 0)
                selected = entries.size() - 1;
            // Keys keep the selection two rows below the top; selection wraps at both ends.
            scrollPos = selected * (UiRenderer.lineHeight + padding) - 2 * (UiRenderer.lineHeight + padding);
        }
        else if (GameCanvas.keysPressed[8]) // 아래
        {
            selected++;
            if (selected > entries.size() - 1)
                selected = 0;
            scrollPos = selected * (UiRenderer.lineHeight + padding) - 2 * (UiRenderer.lineHeight + padding);
        }
        else if (GameCanvas.keysPressed[5] ||
                 GameCanvas.keysPressed[12] || UiRenderer.isButtonPressed((byte)2) || UiRenderer.isButtonPressed((byte)0))
        {
            // active is cleared before the action runs, so an action that calls layout() again
            // leaves the menu active.
            active = false; // 버튼 누른 효과
            if (entries.size() > 0)
            {
                ((MenuItem)entries.elementAt(selected)).action.update();
            }
        }
        else
        {
            if (GameCanvas.keysPressed[13] || UiRenderer.isButtonPressed((byte)1)) // x 누른 효과
            {
                active = false;
            }
        }

        if (GameCanvas.pointerDown) // 눌렸으면
        {
            if (!wasTouched)
            {
                // The scroll start is captured once per press. The drag then offsets from it.
                scrollBase = lastScroll; // 스크롤 시작 지점
                wasTouched = true;
            }
            scrollPos = scrollBase + (GameCanvas.pointerPressY - GameCanvas.pointerY); // 스크롤 포지션 설정
        }

        if (GameCanvas.pointerReleased)
        {
            wasTouched = false;
            int delta = GameCanvas.pointerPressY - GameCanvas.pointerY;
            if (Math.abs(delta) < 10)
            {
                int pos;
                if (GameCanvas.isPointerInRect(menuX, menuY, menuWidth, menuHeight))
                {
                    wasTouched = false;
                    // The row is found from the pointer's distance to row 0, drawn 2 px below menuY,
                    // plus lastScroll. A first tap selects the row; a second tap on the same row
                    // runs it. A tap below the last row selects nothing.
                    pos = (GameCanvas.pointerY - (menuY + 2) + lastScroll) / (UiRenderer.lineHeight + padding);
                    if (pos >= 0 && pos < entries.size())
                    {
                        if (selected != pos)
                        {
                            selected = pos;
                        }
                        else
                        {
                            active = false;
                            if (entries.size() > 0)
                                ((MenuItem)entries.elementAt(selected)).action.update();
                        }
                    }
                }
            }
        }
        if (scrollPos > maxScrollY) // 스크롤이 항목 전체 마큼 넘어가지 않게 제한
            scrollPos = maxScrollY;
        if (scrollPos < 0)
            scrollPos = 0;
        // lastScroll follows scrollPos only while the first or last entry is selected.
        if (selected == entries.size() - 1 || selected == 0)
            lastScroll = scrollPos;
        // The keys seen at its start are ended after every update, whether or not anything was
        // handled; a key pressed while it ran is left for the next one.
        UiRenderer.consume(seen);
    }
}
