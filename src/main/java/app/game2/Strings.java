/*
 * Each method returns a fixed literal, and screens build their texts by concatenating around these
 * pieces; nothing is loaded or cached. Suffixes meant to follow a number begin with a space, and
 * prefixes meant to precede a value end with one, so callers add no separator. Several methods
 * return equal text under different names. Changing one of them leaves the screens that call the
 * others as they are.
 */
package app.game2;

// The labels and messages of the screens.
public final class Strings {
    public static String actionMenuLabel() {
        return "Ghép ngay";
    }

    public static String upgradeQuestion() {
        return "Nâng cấp?";
    }

    public static String areaTitle() {
        return "Khu vực";
    }

    /**
     * Left soft key of Screen, SettingsScreen and ShopPanel; backMenuLabel returns equal text, but
     * editing one does not change the other.
     */
    public static String backLabel() {
        return "Trở lại";
    }

    public static String backMenuLabel() {
        return "Trở lại";
    }

    /**
     * Used by ShopPanel both as its middle command and as the start of its confirmation, where a
     * space and the quantity follow.
     */
    public static String buyLabel() {
        return "Mua";
    }

    public static String leftRoomMessage() {
        return "Đã rời phòng.";
    }

    public static String callLabel() {
        return "Gọi tổng đài";
    }

    public static String quitLabel() {
        return "Thoát";
    }

    public static String guideLabel() {
        return "Hướng dẫn";
    }

    public static String callMenuEntryLabel() {
        return "Nhắn tin";
    }

    public static String callMenuOptionLabel() {
        return "Thông tin";
    }

    public static String cancelLabel() {
        return "Hủy";
    }

    public static String waitBeforeSendingMessage() {
        return "Xin chờ một lát rồi gửi tiếp.";
    }

    public static String chapterLabel() {
        return "Trang";
    }

    public static String chatLabel() {
        return "Chat";
    }

    public static String closeGiftQuestion() {
        return "Đóng hộp quà?";
    }

    public static String shopBuyLabel() {
        return "Mua";
    }

    public static String goldLabel() {
        return "vàng";
    }

    public static String areaLabel() {
        return "Khu";
    }

    public static String confirmLabel() {
        return "OK";
    }

    public static String retypePasswordPrompt() {
        return "Nhập lại mật khẩu:";
    }

    public static String confirmMessage() {
        return "Bạn có chắc không?";
    }

    public static String connectErrorMessage() {
        return "Không kết nối được máy chủ.";
    }

    /**
     * Starts with a space because ShopPanel appends it straight after a number, both in list rows
     * and after the quantity-times-price total, for example "150" plus this suffix.
     */
    public static String currencySuffix() {
        return " vàng";
    }

    /**
     * Starts with a space so it can follow a count directly; daysUnit returns the same text.
     */
    public static String daySuffix() {
        return " ngày";
    }

    public static String daysLabel() {
        return "Hạn dùng";
    }

    public static String daysUnit() {
        return " ngày";
    }

    public static String detailsQuestion() {
        return "Xem chi tiết?";
    }

    /**
     * Ends with a space so a player name can be appended directly.
     */
    public static String messageToPrompt() {
        return "Tin nhắn cho ";
    }

    public static String joinLabel() {
        return "Vào";
    }

    /**
     * Contains the same keyword that smsPrefix returns, so the two have to be edited together to
     * stay in agreement.
     */
    public static String detailsText() {
        return "Đăng ký bằng tin nhắn: soạn DK tên gửi";
    }

    public static String disconnectedMessage() {
        return "Mất kết nối với máy chủ.";
    }

    /**
     * Shown in a cancel dialog by SaveYesAction and SendRoomNameCommand right after their request
     * is sent, before any reply.
     */
    public static String doneMessage() {
        return "Đã gửi yêu cầu, xin chờ...";
    }

    public static String goldUnit() {
        return " vàng";
    }

    public static String editLabel() {
        return "Sửa";
    }

    public static String emptyFieldMessage() {
        return "Chưa nhập lại mật khẩu.";
    }

    public static String enterNameMessage() {
        return "Chưa nhập tên.";
    }

    public static String enterPasswordMessage() {
        return "Chưa nhập mật khẩu.";
    }

    /**
     * Ends with a space so the value that follows needs no separator.
     */
    public static String entryPrefix() {
        return "Từ ";
    }

    public static String buyWithGoldLabel() {
        return "Mua bằng vàng";
    }

    public static String refreshRoomsLabel() {
        return "Làm mới";
    }

    public static String exchangeLabel() {
        return "Đổi tiền";
    }

    public static String loadingMessage() {
        return "Đang tải...";
    }

    public static String crystalLabel() {
        return "pha lê";
    }

    public static String giftLabel() {
        return "Quà";
    }

    public static String giftTitle() {
        return "Hộp quà";
    }

    public static String graphicLabel() {
        return "Đồ họa";
    }

    public static String beginLabel() {
        return "Bắt đầu";
    }

    public static String graphicsLowLabel() {
        return "Đồ họa";
    }

    /**
     * The column spacing is made of runs of spaces inside one literal, so its alignment with the
     * rows below depends on the font's character widths.
     */
    public static String headerTitle() {
        return "Phòng       Người      Phí";
    }

    public static String helpText() {
        return "Dùng phím mũi tên để chọn, phím giữa để xác nhận, phím mềm cho lệnh.";
    }

    /**
     * RoomScreen wraps this in parentheses after the name of the player whose id equals the room's
     * ownerId.
     */
    public static String hostLabel() {
        return "chủ phòng";
    }

    public static String infoMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String inventoryStatusLabel() {
        return "Tài khoản";
    }

    public static String inventoryTitle() {
        return "Hành trang";
    }

    public static String viewGemsLabel() {
        return "Xem ngọc";
    }

    public static String itemGridTitle() {
        return "Vật phẩm";
    }

    /**
     * Ends with a space, and itemLimitSuffix starts with one, so a count fits between them with no
     * extra separator.
     */
    public static String itemLimitPrefix() {
        return "Chỉ được dùng ";
    }

    public static String itemLimitSuffix() {
        return " lần mỗi trận.";
    }

    /**
     * Title of ShopPanel's list.
     */
    public static String itemShopTitle() {
        return "Cửa hàng tiêu hao";
    }

    public static String itemsLabel() {
        return "Vật phẩm";
    }

    /**
     * Text of the confirm dialog that RoomOwnerAction opens with a KickCommand for the room
     * screen.
     */
    public static String kickQuestion() {
        return "Mời người này ra khỏi phòng?";
    }

    /**
     * RoomScreen's left soft key, tied to ShowDialogAction.
     */
    public static String leaveLabel() {
        return "Rời";
    }

    /**
     * RoomScreen's title fallback, followed by a space and the room id when the room has no name.
     */
    public static String roomLabel() {
        return "Phòng";
    }

    public static String notEnoughGoldMessage() {
        return "Không đủ vàng.";
    }

    public static String loginLabel() {
        return "Đăng nhập";
    }

    public static String logoutLabel() {
        return "Đăng xuất";
    }

    public static String logoutQuestion() {
        return "Đăng xuất?";
    }

    /**
     * SettingsScreen shows this between "< " and ": " followed by the value and " >"; stageLabel
     * is used the same way on the second row.
     */
    public static String maxPlayersLabel() {
        return "Số người";
    }

    public static String mergeQuestion() {
        return "Ghép";
    }

    public static String mismatchMessage() {
        return "Mật khẩu nhập lại không khớp.";
    }

    public static String nameLabel() {
        return "Tên";
    }

    /**
     * Shown by SendMessageCommand only after a non-empty text was sent; infoMessage returns equal
     * text.
     */
    public static String messageSentMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String nextLevelMessage() {
        return "Đã gửi yêu cầu nâng cấp.";
    }

    public static String noInfoMessage() {
        return "Chưa có thông tin.";
    }

    public static String lockedCellMessage() {
        return "Ô này đã khóa.";
    }

    public static String noPercentBonusText() {
        return "Thưởng đặc biệt.";
    }

    /**
     * The only text ShowErrorCommand shows.
     */
    public static String notice() {
        return "Có lỗi xảy ra.";
    }

    public static String noticeMessage() {
        return "Gửi tin nhắn thất bại.";
    }

    public static String offText() {
        return "Tắt";
    }

    public static String onText() {
        return "Bật";
    }

    public static String openLabel() {
        return "Mở";
    }

    public static String setReadyLabel() {
        return "Sẵn sàng";
    }

    public static String optionsTitle() {
        return "Tùy chọn";
    }

    public static String outOfItemMessage() {
        return "Bạn không có vật phẩm này.";
    }

    public static String passwordLabel() {
        return "Mật khẩu";
    }

    public static String playerStatusLabel() {
        return "Tài khoản";
    }

    public static String playersTitle() {
        return "Người chơi";
    }

    public static String playingLabel() {
        return "đang chơi";
    }

    public static String prefixedEntryLabel() {
        return "Trả lời";
    }

    public static String priceLabel() {
        return "Giá";
    }

    public static String quantityPrompt() {
        return "Số lượng ghép";
    }

    public static String quantityTitle() {
        return "Số lượng mua";
    }

    public static String quantityUnit() {
        return "cái";
    }

    public static String quitQuestion() {
        return "Thoát game?";
    }

    /**
     * Follows " - " in RoomScreen rows and in RoomMenuAction's dialog; it differs from
     * setReadyLabel only in the case of its first letter.
     */
    public static String readyLabel() {
        return "sẵn sàng";
    }

    public static String refreshLabel() {
        return "Làm mới";
    }

    public static String registerLabel() {
        return "Đăng ký";
    }

    public static String renewQuestion() {
        return "Gia hạn";
    }

    public static String enteringBattleMessage() {
        return "Đang vào trận...";
    }

    public static String rewardLabel() {
        return "có thưởng";
    }

    public static String rgbLabel() {
        return "Vẽ RGB";
    }

    public static String roomMenuLabel() {
        return "Xem người chơi";
    }

    public static String roomNamePrompt() {
        return "Tên phòng:";
    }

    /**
     * Title of the SettingsScreen list.
     */
    public static String roomOwnerExtraLabel() {
        return "Cài đặt phòng";
    }

    public static String roomOwnerLabel() {
        return "Mời ra";
    }

    public static String saveChangesPrompt() {
        return "Lưu thay đổi?";
    }

    public static String selectLabel() {
        return "Chọn";
    }

    public static String renameLabel() {
        return "Đổi tên";
    }

    public static String sendLabel() {
        return "Gửi";
    }

    public static String shopTitle() {
        return "Cửa hàng trang bị";
    }

    public static String shopsLabel() {
        return "Cửa hàng";
    }

    public static String slotsLabel() {
        return "Ô khảm:";
    }

    public static String smsPrefix() {
        return "DK";
    }

    public static String soundLabel() {
        return "Âm thanh";
    }

    public static String stageLabel() {
        return "Màn";
    }

    public static String crystalSuffix() {
        return " pha lê";
    }

    /**
     * RoomScreen's right soft key, tied to RequestStagesAction; beginLabel returns equal text
     * under another name.
     */
    public static String startLabel() {
        return "Bắt đầu";
    }

    public static String statLabel0() {
        return "Tấn công";
    }

    public static String statLabel1() {
        return "Phòng thủ";
    }

    public static String statLabel2() {
        return "Máu";
    }

    public static String statLabel3() {
        return "Nhanh nhẹn";
    }

    public static String statLabel4() {
        return "May mắn";
    }

    /**
     * Starts with a space to follow a number directly, as statusSecondSuffix does.
     */
    public static String statusFirstSuffix() {
        return " vàng";
    }

    public static String statusLabel() {
        return "Giá";
    }

    public static String statusSecondSuffix() {
        return " pha lê";
    }

    public static String takenLabel() {
        return "đã nhận";
    }

    public static String mergeLabel() {
        return "Ghép";
    }

    public static String buyWithCrystalLabel() {
        return "Mua bằng pha lê";
    }

    public static String upgradeTitle() {
        return "Nâng cấp";
    }

    public static String buySeveralLabel() {
        return "Mua nhiều";
    }

    public static String vibrateLabel() {
        return "Rung";
    }

    public static String crystalUnit() {
        return " pha lê";
    }

    public static String welcomeText() {
        return "Chào mừng!";
    }

    public static String ownedLabel() {
        return "Đang có";
    }

    /**
     * Builds a new three-element array on every call, so a caller may change its elements without
     * affecting later calls.
     */
    public static String[] loadGraphicNames() {
        return new String[] {"Thấp", "Vừa", "Cao"};
    }
}
