package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Popup chi tiết item: tên, hạn sử dụng, ngọc khảm và 5 dòng chỉ số.
 * Chỉ vẽ khi {@code open == true}.
 */
public final class ItemDetailPopup {

    /** Cờ hiển thị popup. */
    public static boolean open;

    /** Mở popup. */
    public static void show()  { open = true; }
    /** Đóng popup. */
    public static void close() { open = false; }

    /** Số có thêm dấu "+" khi không âm. */
    private static String plus(int v)    { StringBuffer sb = new StringBuffer(); if (v >= 0) sb.append('+'); sb.append(v); return sb.toString(); }
    /** Như plus(int), thêm "%" ở cuối. */
    private static String plusPct(int v) { StringBuffer sb = new StringBuffer(); if (v >= 0) sb.append('+'); sb.append(v).append('%'); return sb.toString(); }
    /** Ghép chuỗi + số. */
    private static String pair(String s, int v) { return new StringBuffer().append(s).append(v).toString(); }

    /** Vẽ chuỗi canh giữa theo x. */
    private static void center(Fonts f, Graphics g, String s, int x, int y) { f.drawString(g, s, x, y, 2); }

    /** Ô ngọc 15x15 có viền; vẽ hình ngọc ở giữa nếu có. */
    private static void gem(Graphics g, int id, int x, int y) {
        g.setColor(0xF7C928); g.fillRect(x, y, 15, 15);
        g.setColor(0x182D4B); g.fillRect(x + 1, y + 1, 13, 13);
        // A negative id means no gem, so only the empty bordered cell is drawn; a null image is
        // skipped the same way.
        Image gi = (id >= 0) ? ItemStats.gemImage(id) : null;
        // Anchor 3 is HCENTER|VCENTER, so (x+7, y+7) puts the image at the middle of the 15 px
        // cell.
        if (gi != null) g.drawImage(gi, x + 7, y + 7, 3);
    }

    /** Ô biểu tượng chỉ số, màu theo loại. */
    private static void statIcon(Graphics g, int x, int y, int type) {
        int col;
        // Any type outside 0..4 falls back to the type 0 colour.
        switch (type) {
            case 0: col = 0xE64040; break;
            case 1: col = 0xFF8C16; break;
            case 2: col = 0x39A866; break;
            case 3: col = 0xF0A622; break;
            case 4: col = 0x3D91DB; break;
            default: col = 0xE64040; break;
        }
        g.setColor(0xFFFFFF); g.fillRect(x, y, 10, 10);
        g.setColor(0x19364C); g.fillRect(x + 1, y + 1, 8, 8);
        g.setColor(col);      g.fillRect(x + 2, y + 2, 6, 6);
        g.setColor(0xFFFFFF); g.fillRect(x + 4, y + 3, 2, 4);
    }

    public static void paint(Graphics g, EquipScreen shop) {
        // Draws nothing when the popup is closed or no item is selected.
        if (!open) return;
        ItemStats it = shop.getSelectedItem();
        if (it == null) return;
        final int sW = MainCanvas.screenWidth, sH = MainCanvas.screenHeight;

        // Bỏ translate, clip toàn màn hình
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip is reset after the translate so the popup can cover the whole screen whatever
        // state the caller left.
        g.setClip(0, 0, sW, sH);

        final int boxW = 166, boxH = 150;
        int dw = boxW;
        // The width is capped to leave a 6 px margin on each side, e.g. sW 160 gives dw 148 and dx
        // 6.
        if (dw > sW - 12) dw = sW - 12;                         // safety cho màn nhỏ
        final int dx = (sW - dw) / 2;
        // The box is centred 4 px above the middle but its top is never above 20, e.g. sH 208
        // gives dy 25.
        int dy = (sH - boxH) / 2 - 4;
        if (dy < 20) dy = 20;
        g.setColor(0x173A52); g.fillRect(dx, dy, dw, boxH);     // khung ngoài
        g.setColor(0xB9CDE8); g.fillRect(dx + 2, dy + 2, dw - 4, boxH - 4);
        g.setColor(0xE6F0FA); g.fillRect(dx + 5, dy + 5, dw - 10, 66); // khung thông tin

        // Góc trang trí hình chữ L ở 4 góc
        g.setColor(0xF6CE31);
        // Each corner is an 11x3 bar plus a 3x11 bar starting 2 px outside the box, so the L
        // overhangs the frame.
        g.fillRect(dx - 2,              dy - 2,              11, 3);
        g.fillRect(dx - 2,              dy - 2,               3, 11);
        g.fillRect(dx + dw - 9,         dy - 2,              11, 3);
        g.fillRect(dx + dw - 1,         dy - 2,               3, 11);
        g.fillRect(dx - 2,              dy + boxH - 1,       11, 3);
        g.fillRect(dx - 2,              dy + boxH - 9,        3, 11);
        g.fillRect(dx + dw - 9,         dy + boxH - 1,       11, 3);
        g.fillRect(dx + dw - 1,         dy + boxH - 9,        3, 11);

        // Biểu tượng item
        it.drawBadges(g, dx + dw / 2 - 8, dy + 7);

        // Tên + hạn dùng + ngọc khảm + 5 dòng stat + OK/Đóng
        center(Fonts.font, g, it.getName(), dx + dw / 2, dy + 24);
        // "Hạn sử dụng: " + số ngày / Vĩnh viễn
        StringBuffer hanStr = new StringBuffer("H\u1ea1n s\u1eed d\u1ee5ng: ");
        int days = it.days;
        // Negative days are shown as permanent.
        if (days >= 0) hanStr.append(days).append(" ng\u00e0y");
        else hanStr.append("V\u0129nh vi\u1ec5n");
        center(Fonts.font, g, hanStr.toString(), dx + dw / 2, dy + 36);
        final int slot = it.slotCount();
        // The slot count is clamped to 0..5, e.g. 7 becomes 5 and -1 becomes 0.
        int slots = slot < 0 ? 0 : slot; if (slots > 5) slots = 5;             // giới hạn 0..5
        // Five 15 px cells with 1 px gaps span 16*5-1 = 79 px, centred in dw, e.g. dw 166 gives a
        // 43 px offset.
        final int gx = dx + (dw - (16 * 5 - 1)) / 2;
        final int gy = dy + 49;
        for (int s = 0; s < 5; s++) {
            // Cells past the slot count are drawn as empty light cells.
            if (s < slots) gem(g, it.gem(s), gx + s * 16, gy);
            else { g.setColor(0xF6CE31); g.fillRect(gx + s * 16, gy, 15, 15);
                   g.setColor(0xDCE7F4); g.fillRect(gx + s * 16 + 1, gy + 1, 13, 13); }   // ô trống
        }
        center(Fonts.font, g, new StringBuffer("Ng\u1ecdc kh\u1ea3m: ").append(slots).append("/").append(5).toString(),
                dx + dw / 2, dy + 66);                // "Ngọc khảm: s/5"

        // 5 dòng chỉ số
        final String[] lbl = { Strings.firstStatName(), Strings.secondStatName(), Strings.thirdStatName(), Strings.fourthStatName(), Strings.fifthStatName() };
        final int sY = dy + 78;
        for (int i = 0; i < 5; i++) {
            // Rows are 13 px plus a 1 px line, so the fifth row ends at dy+148, inside the 150 px
            // box.
            final int ry = sY + i * 14;                  // 14 px/dòng
            g.setColor(0x0B3643); g.fillRect(dx + 7, ry, dw - 14, 13);   // khung dòng tối
            g.setColor(0xB7D0E4); g.fillRect(dx + 7, ry + 13, dw - 14, 1);   // đường kẻ dưới
            statIcon(g, dx + 9, ry + 1, i);
            // A light font on the dark band.
            Fonts.stackFont.drawString(g, lbl[i], dx + 22, ry + 1, 0);
            Fonts.stackFont.drawString(g, plus(it.statValue(i)), dx + dw - 42, ry + 1, 1);
            Fonts.stackFont.drawString(g, plusPct(it.statPercent(i)), dx + dw - 8, ry + 1, 1);
        }

        // "OK" giữa + "Đóng" bên phải ở footer.
        final int fy = sH - 20;
        // The footer is drawn at the screen bottom, apart from the box.
        g.setColor(0xC8D9ED); g.fillRect(0, fy, sW, 20);
        g.setColor(0x5A7690); g.fillRect(0, fy, sW, 1);
        center(Fonts.font, g, "OK", sW / 2, fy + 4);
        Fonts.font.drawString(g, "\u0110\u00f3ng", sW - 5, fy + 4, 1);
    }
}
