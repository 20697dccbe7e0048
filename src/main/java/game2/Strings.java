/*
 * Returns the fixed Vietnamese texts of the screens, one static method per text, each a literal
 * with no state. Several methods return identical text, and some units start with a space because
 * callers append them straight after a number, as Shop and Session do.
 */
package game2;

// The labels and messages of the screens.
public final class Strings {
    /**
     * Center command text of StartScreen stage 0, bound to InitAction.
     */
    public static String confirm() {
        return "OK";
    }

    public static String cancel() {
        return "Hủy";
    }

    public static String selectLabel() {
        return "Chọn";
    }

    /**
     * Left command of Shop, bound to RefreshAction; getBackLabel returns the same text.
     */
    public static String backLabel() {
        return "Trở lại";
    }

    public static String getBackLabel() {
        return "Trở lại";
    }

    /**
     * Shop uses this as its center command and as the first word of the purchase question, e.g.
     * quantity 3 at price 50 reads this label, 3, the item name, a colon, 150 and the currency
     * unit.
     */
    public static String buyLabel() {
        return "Mua";
    }

    public static String useLabel() {
        return "Mua 1";
    }

    public static String equipLabel() {
        return "Mua bằng vàng";
    }

    public static String sellLabel() {
        return "Mua bằng pha lê";
    }

    public static String joinLabel() {
        return "Vào";
    }

    public static String renameLabel() {
        return "Đổi tên";
    }

    public static String extendLabel() {
        return "Xem ngọc";
    }

    public static String getUseLabel() {
        return "Ghép";
    }

    public static String getMessageLabel() {
        return "Nhắn tin";
    }

    public static String getEditLabel() {
        return "Thông tin";
    }

    public static String getCallLabel() {
        return "Gọi tổng đài";
    }

    public static String getInfoLabel() {
        return "Hướng dẫn";
    }

    public static String getCloseLabel() {
        return "Thoát";
    }

    /**
     * First room menu entry, bound to ResetCommand; it returns the same word as readyLabel,
     * capitalised.
     */
    public static String getResetLabel() {
        return "Sẵn sàng";
    }

    public static String viewPlayerLabel() {
        return "Xem người chơi";
    }

    /**
     * This entry and roomSettingsLabel are added by RoomMenuCommand only when the local player
     * owns the room.
     */
    public static String kickLabel() {
        return "Mời ra";
    }

    public static String roomSettingsLabel() {
        return "Cài đặt phòng";
    }

    public static String replyLabel() {
        return "Trả lời";
    }

    /**
     * Center command of StartScreen stage 1, bound to OpenFormAction; startLabel returns the same
     * text.
     */
    public static String continueLabel() {
        return "Bắt đầu";
    }

    /**
     * Returns the same text as graphicLabel; StartScreen stage 1 shows it on the right command,
     * bound to OpenOptionsAction.
     */
    public static String exitLabel() {
        return "Đồ họa";
    }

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

    public static String onLabel() {
        return "Bật";
    }

    public static String offLabel() {
        return "Tắt";
    }

    public static String pageLabel() {
        return "Trang";
    }

    /**
     * Unlike currencyUnit, this and singleUnit have no leading space.
     */
    public static String thousandUnit() {
        return "vàng";
    }

    public static String singleUnit() {
        return "pha lê";
    }

    public static String shopTitle() {
        return "Cửa hàng trang bị";
    }

    public static String itemListTitle() {
        return "Vật phẩm";
    }

    /**
     * Home menu entry routed to ScreenRouter target 4.
     */
    public static String getTitle() {
        return "Hành trang";
    }

    public static String optionsTitle() {
        return "Tùy chọn";
    }

    public static String coinsLabel() {
        return "Khu";
    }

    /**
     * RoomScreen's title falls back to this prefix, a space and the room id when the room has no
     * name.
     */
    public static String itemPrefix() {
        return "Phòng";
    }

    /**
     * Three column headings in one string, separated by runs of spaces.
     */
    public static String listTitle() {
        return "Phòng       Người      Phí";
    }

    public static String mergeQuantityTitle() {
        return "Số lượng ghép";
    }

    public static String quantityTitle() {
        return "Số lượng mua";
    }

    public static String quantityUnit() {
        return "cái";
    }

    public static String getUnitLabel() {
        return "cái";
    }

    /**
     * Starts with a space so a number can precede it directly, e.g. Shop draws price 50 as 50
     * followed by this text.
     */
    public static String currencyUnit() {
        return " vàng";
    }

    public static String crystalUnit() {
        return " pha lê";
    }

    /**
     * Same text as currencyUnit, as valueUnit is the same as crystalUnit.
     */
    public static String countUnit() {
        return " vàng";
    }

    public static String valueUnit() {
        return " pha lê";
    }

    public static String daysUnit() {
        return " ngày";
    }

    public static String goldLabel() {
        return "Tài khoản";
    }

    public static String accountLabel() {
        return "Tài khoản";
    }

    public static String balanceLabel() {
        return "Đang có";
    }

    public static String priceLabel() {
        return "Giá";
    }

    public static String statusLabel() {
        return "Giá";
    }

    public static String daysLabel() {
        return "Hạn dùng";
    }

    public static String getDaysLabel() {
        return "Hạn dùng";
    }

    public static String slotsLabel() {
        return "Ô khảm:";
    }

    public static String modeNote() {
        return "Thưởng đặc biệt.";
    }

    public static String firstStatName() {
        return "Tấn công";
    }

    public static String secondStatName() {
        return "Phòng thủ";
    }

    public static String thirdStatName() {
        return "Máu";
    }

    public static String fourthStatName() {
        return "Nhanh nhẹn";
    }

    public static String fifthStatName() {
        return "May mắn";
    }

    public static String getStatName0() {
        return "Tấn công";
    }

    public static String getStatName1() {
        return "Phòng thủ";
    }

    public static String getStatName2() {
        return "Máu";
    }

    public static String getStatName3() {
        return "Nhanh nhẹn";
    }

    public static String getStatName4() {
        return "May mắn";
    }

    /**
     * Shown in a cancel dialog by SaveRoomNameAction and SingleBuyAction after their request is
     * sent.
     */
    public static String doneText() {
        return "Đã gửi yêu cầu, xin chờ...";
    }

    public static String savedMessage() {
        return "Đã gửi, xin chờ...";
    }

    public static String upgradedMessage() {
        return "Đã gửi yêu cầu nâng cấp.";
    }

    /**
     * SendMessageAction shows this after sending a non-empty message; noticeMessage returns the
     * same text.
     */
    public static String nameSaved() {
        return "Đã gửi tin nhắn.";
    }

    public static String cooldownMessage() {
        return "Xin chờ một lát rồi gửi tiếp.";
    }

    public static String getPurchasedText() {
        return "Đã rời phòng.";
    }

    /**
     * ScreenRouter shows this while waiting for the server after sending targets 2 to 9.
     */
    public static String getExitPrompt() {
        return "Đang tải...";
    }

    public static String noticeText() {
        return "Thông tin.";
    }

    public static String defaultConfirmText() {
        return "Xem chi tiết?";
    }

    public static String specialConfirmText() {
        return "Nâng cấp?";
    }

    public static String getConfirmPrompt() {
        return "Bạn có chắc không?";
    }

    public static String confirmChangesText() {
        return "Lưu thay đổi?";
    }

    public static String notEnoughGold() {
        return "Không đủ vàng.";
    }

    public static String confirmPurchase() {
        return "Đang vào trận...";
    }

    /**
     * SelectItemCommand shows this when the selected slot holds -1.
     */
    public static String emptySlotMessage() {
        return "Ô này đã khóa.";
    }

    /**
     * Shown for a limited item whose quantity is 0 or less.
     */
    public static String outOfStockMessage() {
        return "Bạn không có vật phẩm này.";
    }

    /**
     * The prefix ends and maxLevelSuffix begins with a space, so SelectItemCommand joins them
     * around the number, e.g. maxLevel 3 gives this prefix, 3 and the suffix with single spaces.
     */
    public static String maxLevelPrefix() {
        return "Chỉ được dùng ";
    }

    public static String maxLevelSuffix() {
        return " lần mỗi trận.";
    }

    public static String emptyNameMessage() {
        return "Chưa nhập lại mật khẩu.";
    }

    public static String mismatchMessage() {
        return "Mật khẩu nhập lại không khớp.";
    }

    public static String nameRequired() {
        return "Chưa nhập tên.";
    }

    public static String noCodeWarning() {
        return "Chưa nhập mật khẩu.";
    }

    public static String confirmCodeText() {
        return "Nhập lại mật khẩu:";
    }

    /**
     * Ends with a space so a name appended after it stays separated.
     */
    public static String messagePrompt() {
        return "Tin nhắn cho ";
    }

    public static String getPrefix() {
        return "Từ ";
    }

    public static String noticeMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String errorMessage() {
        return "Gửi tin nhắn thất bại.";
    }

    public static String connectError() {
        return "Không kết nối được máy chủ.";
    }

    public static String disconnected() {
        return "Mất kết nối với máy chủ.";
    }

    public static String noData() {
        return "Chưa có thông tin.";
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
     * StartScreen uses this and passwordLabel both as the InputField labels and as the captions
     * drawn above the fields.
     */
    public static String nameLabel() {
        return "Tên";
    }

    public static String passwordLabel() {
        return "Mật khẩu";
    }

    public static String changeLabel() {
        return "Sửa";
    }

    /**
     * Title drawn in StartScreen stage 1.
     */
    public static String welcomeText() {
        return "Chào mừng!";
    }

    public static String leaveLabel() {
        return "Rời";
    }

    /**
     * RoomScreen's right command, bound to RequestStagesCommand.
     */
    public static String startLabel() {
        return "Bắt đầu";
    }

    public static String refreshLabel() {
        return "Làm mới";
    }

    /**
     * Lower case, like readyLabel; RoomScreen embeds both inside a row after the player name, the
     * host tag in parentheses and the ready tag after a dash.
     */
    public static String hostLabel() {
        return "chủ phòng";
    }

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

    public static String openLabel() {
        return "Mở";
    }

    public static String closeLabel() {
        return "Đóng";
    }

    public static String maxPlayersLabel() {
        return "Số người";
    }

    public static String stageLabel() {
        return "Màn";
    }

    /**
     * Both Shop's list title and the shops menu entry for ScreenRouter target 5.
     */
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

    public static String upgradeTitle() {
        return "Nâng cấp";
    }

    /**
     * First home menu entry, opening the shops menu through target 15.
     */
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
     * Last home menu entry, bound to DeleteAction.
     */
    public static String quitLabel() {
        return "Thoát";
    }

    public static String helpText() {
        return "Dùng phím mũi tên để chọn, phím giữa để xác nhận, phím mềm cho lệnh.";
    }

    public static String quitQuestion() {
        return "Thoát game?";
    }

    /**
     * Question of the confirm dialog for ScreenRouter target 0.
     */
    public static String logoutQuestion() {
        return "Đăng xuất?";
    }

    public static String kickQuestion() {
        return "Mời người này ra khỏi phòng?";
    }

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
     * The same keyword that detailsText tells the user to send.
     */
    public static String smsPrefix() {
        return "DK";
    }

    public static String detailsText() {
        return "Đăng ký bằng tin nhắn: soạn DK tên gửi";
    }

    /**
     * Builds a new three-element array on every call, so callers may change it; one name for each
     * value of the 0 to 2 range that the StartScreen picker cycles through.
     */
    public static String[] graphicLevelNames() {
        return new String[] {"Thấp", "Vừa", "Cao"};
    }
}
