/*
 * Returns the fixed Vietnamese text for labels, titles, units and messages the screens show. Each
 * method but loadGraphicNames returns a string literal, so repeated calls give the same interned
 * string; loadGraphicNames builds a new array. The literals hold non-ASCII letters, so the source
 * must be compiled with an encoding that has them, such as UTF-8.
 */
package app;

// The labels and messages of the screens.
public final class StatLabels {
    /**
     * Centre soft key text, shared by ScreenRegistry and StartScreen's first-run graphic choice.
     */
    public static String getConfirmLabel() {
        return "OK";
    }

    public static String getRightLabel() {
        return "Hủy";
    }

    /**
     * Left soft key of Shop and ScreenRegistry; chooseLabel returns the same text.
     */
    public static String backLabel() {
        return "Trở lại";
    }

    public static String getLeftLabel() {
        return "Chọn";
    }

    public static String closeLabel() {
        return "Đóng";
    }

    public static String openLabel() {
        return "Mở";
    }

    /**
     * Same text as refreshLabel.
     */
    public static String refreshRoomsLabel() {
        return "Làm mới";
    }

    public static String joinLabel() {
        return "Vào";
    }

    public static String renameLabel() {
        return "Đổi tên";
    }

    /**
     * Same text as buyLabel; Shop also puts it at the start of the purchase question, followed by
     * a space.
     */
    public static String shopBuyLabel() {
        return "Mua";
    }

    public static String buyLabel() {
        return "Mua";
    }

    public static String buyWithGoldLabel() {
        return "Mua bằng vàng";
    }

    public static String buyWithCrystalLabel() {
        return "Mua bằng pha lê";
    }

    public static String primaryActionLabel() {
        return "Mua 1";
    }

    public static String quantityActionLabel() {
        return "Mua nhiều";
    }

    public static String viewGemsLabel() {
        return "Xem ngọc";
    }

    public static String actionsLabel() {
        return "Ghép ngay";
    }

    /**
     * Same text as mergeQuestion.
     */
    public static String mergeLabel() {
        return "Ghép";
    }

    /**
     * Returns backLabel's text.
     */
    public static String chooseLabel() {
        return "Trở lại";
    }

    public static String removeLabel() {
        return "Trả lời";
    }

    public static String messageLabel() {
        return "Nhắn tin";
    }

    /**
     * Same text as messageLabel.
     */
    public static String smsLabel() {
        return "Nhắn tin";
    }

    public static String dropLabel() {
        return "Gọi tổng đài";
    }

    public static String infoLabel() {
        return "Hướng dẫn";
    }

    public static String quitLabel() {
        return "Thoát";
    }

    /**
     * First entry of the room menu, which RoomMenuAction adds for every player.
     */
    public static String readyCommandLabel() {
        return "Sẵn sàng";
    }

    /**
     * Second entry of the room menu; it runs ShowPlayerAction.
     */
    public static String showPlayerLabel() {
        return "Xem người chơi";
    }

    /**
     * This and roomSettingsLabel appear in the room menu only when the room's id equals
     * myInfo.mode.
     */
    public static String kickLabel() {
        return "Mời ra";
    }

    public static String roomSettingsLabel() {
        return "Cài đặt phòng";
    }

    /**
     * Same text as startLabel; StartScreen's title mode puts it on the centre key, which runs
     * ReloadAction.
     */
    public static String reloadLabel() {
        return "Bắt đầu";
    }

    /**
     * Same text as graphicLabel; StartScreen's title mode puts it on the right key, which runs
     * LoadAction.
     */
    public static String loadLabel() {
        return "Đồ họa";
    }

    /**
     * Heading of StartScreen's first-run graphic choice.
     */
    public static String graphicLabel() {
        return "Đồ họa";
    }

    public static String soundLabel() {
        return "Âm thanh";
    }

    public static String vibrateLabel() {
        return "Rung";
    }

    public static String drawRgbLabel() {
        return "Vẽ RGB";
    }

    public static String enabledLabel() {
        return "Bật";
    }

    public static String disabledLabel() {
        return "Tắt";
    }

    public static String slotLabel() {
        return "Trang";
    }

    public static String goldLabel() {
        return "vàng";
    }

    public static String crystalLabel() {
        return "pha lê";
    }

    public static String editLabel() {
        return "Sửa";
    }

    public static String loginLabel() {
        return "Đăng nhập";
    }

    public static String registerLabel() {
        return "Đăng ký";
    }

    public static String logoutLabel() {
        return "Đăng xuất";
    }

    /**
     * Used both as an InputField caption and as the label painted above that field; passwordLabel
     * works the same way.
     */
    public static String nameLabel() {
        return "Tên";
    }

    public static String passwordLabel() {
        return "Mật khẩu";
    }

    public static String leaveLabel() {
        return "Rời";
    }

    /**
     * RoomScreen's right soft key.
     */
    public static String startLabel() {
        return "Bắt đầu";
    }

    public static String refreshLabel() {
        return "Làm mới";
    }

    /**
     * Lower case because RoomScreen puts it inside parentheses after a player's name.
     */
    public static String hostLabel() {
        return "chủ phòng";
    }

    /**
     * Lower case because RoomScreen and ShowPlayerAction append it after " - ".
     */
    public static String readyLabel() {
        return "sẵn sàng";
    }

    public static String playingLabel() {
        return "đang chơi";
    }

    public static String chatLabel() {
        return "Chat";
    }

    public static String sendLabel() {
        return "Gửi";
    }

    public static String itemsLabel() {
        return "Vật phẩm";
    }

    public static String giftLabel() {
        return "Quà";
    }

    public static String takenLabel() {
        return "đã nhận";
    }

    public static String maxPlayersLabel() {
        return "Số người";
    }

    public static String roundLabel() {
        return "Màn";
    }

    public static String screenTitle() {
        return "Cửa hàng trang bị";
    }

    public static String itemScreenTitle() {
        return "Vật phẩm";
    }

    public static String equipTitle() {
        return "Hành trang";
    }

    public static String optionsTitle() {
        return "Tùy chọn";
    }

    public static String itemShopTitle() {
        return "Cửa hàng tiêu hao";
    }

    public static String giftTitle() {
        return "Hộp quà";
    }

    public static String areaTitle() {
        return "Khu vực";
    }

    public static String playersTitle() {
        return "Người chơi";
    }

    /**
     * The runs of spaces set the gaps between the three headings, so a longer word moves the
     * headings after it.
     */
    public static String roomListHeader() {
        return "Phòng       Người      Phí";
    }

    public static String areaLabel() {
        return "Khu";
    }

    /**
     * RoomScreen's title for an unnamed room: this text, a space, then the room number.
     */
    public static String prefixName() {
        return "Phòng";
    }

    public static String mergeQuantityTitle() {
        return "Số lượng ghép";
    }

    public static String quantityTitle() {
        return "Số lượng mua";
    }

    /**
     * Starts with a space because callers append it straight after a number: price 50 reads "50
     * vàng". currencySuffix and goldUnit return the same text.
     */
    public static String currencyUnit() {
        return " vàng";
    }

    /**
     * Same text as unitSuffix and crystalUnit, also with a leading space.
     */
    public static String secondCurrencyUnit() {
        return " pha lê";
    }

    public static String currencySuffix() {
        return " vàng";
    }

    public static String unitSuffix() {
        return " pha lê";
    }

    public static String goldUnit() {
        return " vàng";
    }

    public static String crystalUnit() {
        return " pha lê";
    }

    /**
     * Same text as dayUnit, with a leading space.
     */
    public static String daysText() {
        return " ngày";
    }

    public static String dayUnit() {
        return " ngày";
    }

    /**
     * No leading space, unlike the currency units, so ShowDetailAction adds one before it;
     * quantityUnit returns the same text.
     */
    public static String pieceUnit() {
        return "cái";
    }

    public static String quantityUnit() {
        return "cái";
    }

    /**
     * balanceLabel, statsLabel and accountLabel all return this same text.
     */
    public static String balanceLabel() {
        return "Tài khoản";
    }

    public static String statsLabel() {
        return "Tài khoản";
    }

    public static String accountLabel() {
        return "Tài khoản";
    }

    /**
     * Same text as stageLabel.
     */
    public static String priceLabel() {
        return "Giá";
    }

    public static String stageLabel() {
        return "Giá";
    }

    public static String daysLabel() {
        return "Hạn dùng";
    }

    public static String slotsLabel() {
        return "Ô khảm:";
    }

    public static String percentModeText() {
        return "Thưởng đặc biệt.";
    }

    /**
     * statLabel0 to statLabel4 name five stats, one method each.
     */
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

    public static String confirmText() {
        return "Đã gửi yêu cầu, xin chờ...";
    }

    public static String waitingMessage() {
        return "Đã gửi, xin chờ...";
    }

    public static String stageChangedMessage() {
        return "Đã gửi yêu cầu nâng cấp.";
    }

    /**
     * Same text as infoMessage.
     */
    public static String messageSentMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String cooldownMessage() {
        return "Xin chờ một lát rồi gửi tiếp.";
    }

    public static String messageText() {
        return "Đã rời phòng.";
    }

    public static String cancelPrompt() {
        return "Đang tải...";
    }

    public static String notifyMessage() {
        return "Chưa có thông tin.";
    }

    public static String errorMessage() {
        return "Gửi tin nhắn thất bại.";
    }

    public static String infoMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String detailQuestion() {
        return "Xem chi tiết?";
    }

    public static String upgradeQuestion() {
        return "Nâng cấp?";
    }

    public static String yesNoPrompt() {
        return "Bạn có chắc không?";
    }

    public static String saveChangesPrompt() {
        return "Lưu thay đổi?";
    }

    public static String notEnoughGold() {
        return "Không đủ vàng.";
    }

    public static String unlockPrompt() {
        return "Đang vào trận...";
    }

    public static String emptySlotMessage() {
        return "Ô này đã khóa.";
    }

    public static String notOwnedMessage() {
        return "Bạn không có vật phẩm này.";
    }

    /**
     * The trailing space here and the leading space of limitMessageSuffix let a caller put a count
     * between the two.
     */
    public static String limitMessagePrefix() {
        return "Chỉ được dùng ";
    }

    public static String limitMessageSuffix() {
        return " lần mỗi trận.";
    }

    public static String emptyInputMessage() {
        return "Chưa nhập lại mật khẩu.";
    }

    public static String mismatchMessage() {
        return "Mật khẩu nhập lại không khớp.";
    }

    public static String nameRequired() {
        return "Chưa nhập tên.";
    }

    public static String confirmNameEmpty() {
        return "Chưa nhập mật khẩu.";
    }

    public static String confirmNamePrompt() {
        return "Nhập lại mật khẩu:";
    }

    public static String messagePrefix() {
        return "Tin nhắn cho ";
    }

    public static String letterPrefix() {
        return "Từ ";
    }

    public static String connectErrorMessage() {
        return "Không kết nối được máy chủ.";
    }

    public static String disconnectedMessage() {
        return "Mất kết nối với máy chủ.";
    }

    public static String helpText() {
        return "Dùng phím mũi tên để chọn, phím giữa để xác nhận, phím mềm cho lệnh.";
    }

    public static String quitQuestion() {
        return "Thoát game?";
    }

    public static String logoutQuestion() {
        return "Đăng xuất?";
    }

    public static String kickQuestion() {
        return "Mời người này ra khỏi phòng?";
    }

    /**
     * Same text as mergeLabel, with no question mark; ShowDetailAction adds a space, the count,
     * the unit and "?".
     */
    public static String mergeQuestion() {
        return "Ghép";
    }

    public static String renewQuestion() {
        return "Gia hạn";
    }

    public static String closeGiftQuestion() {
        return "Đóng hộp quà?";
    }

    public static String roomNamePrompt() {
        return "Tên phòng:";
    }

    /**
     * First word of the registration SMS: SmsRegisterAction adds a space and the lower-cased,
     * trimmed name.
     */
    public static String smsPrefix() {
        return "DK";
    }

    public static String welcomeText() {
        return "Chào mừng!";
    }

    /**
     * ScreenRegistry's title, followed by rewardLabel in parentheses when a reward is pending.
     */
    public static String upgradeTitle() {
        return "Nâng cấp";
    }

    public static String shopsLabel() {
        return "Cửa hàng";
    }

    public static String exchangeLabel() {
        return "Đổi tiền";
    }

    public static String rewardLabel() {
        return "có thưởng";
    }

    /**
     * Builds a new three-entry array on each call, so a caller may change it freely; the entries
     * follow graphic levels 0, 1 and 2.
     */
    public static String[] loadGraphicNames() {
        return new String[] {"Thấp", "Vừa", "Cao"};
    }
}
