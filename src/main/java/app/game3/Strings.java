/*
 * Returns the fixed Vietnamese text of each label and message the screens show. Several methods
 * return the same text as another one, and some texts are joined with values at run time, as noted
 * below.
 */
package app.game3;

// The labels and messages of the screens.
public final class Strings {
    public static String altUnit() {
        return " pha lê";
    }

    public static String areaTitle() {
        return "Khu vực";
    }

    /**
     * Used as the left command of RoomSettings and of the popup grid Screen.
     */
    public static String backLabel() {
        return "Trở lại";
    }

    public static String buyLabel() {
        return "Mua";
    }

    public static String buyManyLabel() {
        return "Mua nhiều";
    }

    public static String buyOneLabel() {
        return "Mua 1";
    }

    public static String callLabel() {
        return "Gọi tổng đài";
    }

    public static String cancelText() {
        return "Hủy";
    }

    /**
     * The question of the save-or-discard choice that SettingsBackAction opens when a setting has
     * changed.
     */
    public static String changesPrompt() {
        return "Lưu thay đổi?";
    }

    public static String chatLabel() {
        return "Chat";
    }

    public static String closeGiftQuestion() {
        return "Đóng hộp quà?";
    }

    public static String closeMenuLabel() {
        return "Thoát";
    }

    /**
     * The waiting notice passed to showCancelable after a request goes out, for example by
     * SaveSettingsAction, SellCrystalAction and SaveRoomNameAction.
     */
    public static String closeText() {
        return "Đã gửi yêu cầu, xin chờ...";
    }

    public static String comingSoonText() {
        return "Chưa có thông tin.";
    }

    public static String mergeNowLabel() {
        return "Ghép ngay";
    }

    public static String confirmRegisterText() {
        return "Nhập lại mật khẩu:";
    }

    public static String connectErrorMessage() {
        return "Không kết nối được máy chủ.";
    }

    public static String contactDetailLabel() {
        return "Thông tin";
    }

    public static String detailQuestion() {
        return "Xem chi tiết?";
    }

    public static String daysLabel() {
        return "Hạn dùng";
    }

    public static String daysUnit() {
        return " ngày";
    }

    public static String messagePrompt() {
        return "Tin nhắn cho ";
    }

    public static String renameLabel() {
        return "Đổi tên";
    }

    /**
     * Tells the user to text DK followed by their name. SmsRegisterAction builds that message from
     * smsPrefix and the lowercased, trimmed name.
     */
    public static String detailsText() {
        return "Đăng ký bằng tin nhắn: soạn DK tên gửi";
    }

    public static String disconnectedMessage() {
        return "Mất kết nối với máy chủ.";
    }

    public static String doneMessage() {
        return "Đã gửi, xin chờ...";
    }

    public static String drawRgbLabel() {
        return "Vẽ RGB";
    }

    public static String editLabel() {
        return "Sửa";
    }

    public static String goldBuyLabel() {
        return "Mua bằng vàng";
    }

    public static String equipTitle() {
        return "Hành trang";
    }

    public static String exchangeLabel() {
        return "Đổi tiền";
    }

    public static String gemsLabel() {
        return "Xem ngọc";
    }

    public static String fifthStatName() {
        return "May mắn";
    }

    public static String firstStatName() {
        return "Tấn công";
    }

    /**
     * The runs of spaces are part of the text and set the gaps between the three headings.
     */
    public static String roomListHeader() {
        return "Phòng       Người      Phí";
    }

    public static String fourthStatName() {
        return "Nhanh nhẹn";
    }

    public static String gemLabel() {
        return "pha lê";
    }

    public static String giftLabel() {
        return "Quà";
    }

    /**
     * RoomScreen puts this before the room id when the room has no name. Room 12 is titled with
     * this prefix, a space and 12.
     */
    public static String giftPrefix() {
        return "Phòng";
    }

    public static String giftTitle() {
        return "Hộp quà";
    }

    public static String goldLabel() {
        return "vàng";
    }

    public static String goldUnit() {
        return " vàng";
    }

    public static String graphicLabel() {
        return "Đồ họa";
    }

    /**
     * Builds a new three-entry array on each call, so a caller that changes it does not affect
     * later calls.
     */
    public static String[] graphicNames() {
        return new String[] {"Thấp", "Vừa", "Cao"};
    }

    /**
     * Returns the same text as startLabel.
     */
    public static String graphicsOffText() {
        return "Bắt đầu";
    }

    /**
     * Returns the same text as graphicLabel.
     */
    public static String graphicsOnText() {
        return "Đồ họa";
    }

    public static String helpText() {
        return "Dùng phím mũi tên để chọn, phím giữa để xác nhận, phím mềm cho lệnh.";
    }

    /**
     * RoomScreen shows this in brackets after the host's name.
     */
    public static String hostLabel() {
        return "chủ phòng";
    }

    public static String itemGridTitle() {
        return "Vật phẩm";
    }

    /**
     * SelectSlotAction puts the item's owned count between this prefix and itemLimitSuffix. With
     * owned 3, the message is this prefix, 3 and then the suffix.
     */
    public static String itemLimitPrefix() {
        return "Chỉ được dùng ";
    }

    public static String itemLimitSuffix() {
        return " lần mỗi trận.";
    }

    public static String itemShopTitle() {
        return "Cửa hàng tiêu hao";
    }

    /**
     * Shown by SelectSlotAction when the item's count is 0 or less and the item is not unlimited.
     */
    public static String itemUnavailableMessage() {
        return "Bạn không có vật phẩm này.";
    }

    public static String itemsLabel() {
        return "Vật phẩm";
    }

    public static String kickQuestion() {
        return "Mời người này ra khỏi phòng?";
    }

    /**
     * The left command of RoomScreen, which asks before leaving the room.
     */
    public static String leaveLabel() {
        return "Rời";
    }

    public static String upgradeSentMessage() {
        return "Đã gửi yêu cầu nâng cấp.";
    }

    /**
     * Returns the same text as resetMessage.
     */
    public static String loadingText() {
        return "Đang tải...";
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
     * RoomSettings draws row 0 as "< ", this label, ": ", the value and " >".
     */
    public static String maxPlayersLabel() {
        return "Số người";
    }

    public static String maxReachedText() {
        return "Xin chờ một lát rồi gửi tiếp.";
    }

    public static String mergeQuestion() {
        return "Ghép";
    }

    public static String messageLabel() {
        return "Nhắn tin";
    }

    public static String mismatchMessage() {
        return "Mật khẩu nhập lại không khớp.";
    }

    public static String moreInfoLabel() {
        return "Hướng dẫn";
    }

    public static String nameEmptyMessage() {
        return "Chưa nhập lại mật khẩu.";
    }

    public static String nameEmptyText() {
        return "Chưa nhập tên.";
    }

    public static String nameLabel() {
        return "Tên";
    }

    /**
     * SendMessageAction shows this after sending. It has the same text as smsSentMessage.
     */
    public static String nameSavedText() {
        return "Đã gửi tin nhắn.";
    }

    /**
     * Shown by StartStageAction when the player's gold is below the rent cost of a stage that is
     * not rented yet.
     */
    public static String noGoldText() {
        return "Không đủ vàng.";
    }

    /**
     * Shown by SelectSlotAction for a slot holding -1.
     */
    public static String noItemMessage() {
        return "Ô này đã khóa.";
    }

    public static String offText() {
        return "Tắt";
    }

    public static String okLabel() {
        return "OK";
    }

    public static String onText() {
        return "Bật";
    }

    public static String openLabel() {
        return "Mở";
    }

    public static String optionsTitle() {
        return "Tùy chọn";
    }

    public static String ownedLabel() {
        return "Đang có";
    }

    /**
     * The title of the RoomSettings list.
     */
    public static String ownerExtraLabel() {
        return "Cài đặt phòng";
    }

    public static String ownerOptionLabel() {
        return "Mời ra";
    }

    public static String pageLabel() {
        return "Trang";
    }

    public static String passwordEmptyText() {
        return "Chưa nhập mật khẩu.";
    }

    public static String passwordLabel() {
        return "Mật khẩu";
    }

    public static String playerDetailLabel() {
        return "Xem người chơi";
    }

    public static String readyMenuLabel() {
        return "Sẵn sàng";
    }

    public static String playersTitle() {
        return "Người chơi";
    }

    public static String playingLabel() {
        return "đang chơi";
    }

    public static String priceLabel() {
        return "Giá";
    }

    public static String sureQuestion() {
        return "Bạn có chắc không?";
    }

    public static String quantityPrompt() {
        return "Số lượng mua";
    }

    public static String quantityTitle() {
        return "Số lượng ghép";
    }

    public static String quantityUnit() {
        return "cái";
    }

    public static String quitQuestion() {
        return "Thoát game?";
    }

    /**
     * Returns the same text as altUnit.
     */
    public static String rangeEndUnit() {
        return " pha lê";
    }

    public static String rangeLabel() {
        return "Tài khoản";
    }

    /**
     * Returns the same text as goldUnit.
     */
    public static String rangeStartUnit() {
        return " vàng";
    }

    /**
     * RoomScreen adds this after " - " for players who are ready.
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

    /**
     * The waiting notice StartStageAction shows before it sends its rent and battle requests.
     */
    public static String rentConfirmText() {
        return "Đang vào trận...";
    }

    public static String resetMessage() {
        return "Đang tải...";
    }

    public static String rewardLabel() {
        return "có thưởng";
    }

    public static String roomNamePrompt() {
        return "Tên phòng:";
    }

    public static String screenTitle() {
        return "Cửa hàng trang bị";
    }

    public static String secondStatName() {
        return "Phòng thủ";
    }

    public static String selectLabel() {
        return "Chọn";
    }

    public static String joinRoomLabel() {
        return "Vào phòng";
    }

    public static String sendLabel() {
        return "Gửi";
    }

    public static String shopsLabel() {
        return "Cửa hàng";
    }

    public static String slotsLabel() {
        return "Ô khảm:";
    }

    /**
     * Shown by ShowMessageAction.
     */
    public static String smsFailedMessage() {
        return "Gửi tin nhắn thất bại.";
    }

    /**
     * The first word of the registration text message, followed by a space and the name.
     */
    public static String smsPrefix() {
        return "DK";
    }

    /**
     * Shown by ShowErrorAction.
     */
    public static String smsSentMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String soundLabel() {
        return "Âm thanh";
    }

    public static String upgradeQuestion() {
        return "Nâng cấp?";
    }

    /**
     * SpecialEntryAction adds a colon to this and uses it as the prompt of its input dialog.
     */
    public static String specialEntryLabel() {
        return "Trả lời";
    }

    public static String specialPrefix() {
        return "Từ ";
    }

    public static String specialStatsText() {
        return "Thưởng đặc biệt.";
    }

    /**
     * RoomSettings draws row 1 in the same "< label: value >" form as row 0.
     */
    public static String stageLabel() {
        return "Màn";
    }

    /**
     * The right command of RoomScreen, which requests the stages.
     */
    public static String startLabel() {
        return "Bắt đầu";
    }

    public static String statsPrefix() {
        return "Tài khoản";
    }

    public static String submitDoneMessage() {
        return "Đã rời phòng.";
    }

    public static String takenLabel() {
        return "đã nhận";
    }

    public static String thirdStatName() {
        return "Máu";
    }

    public static String areaLabel() {
        return "Khu";
    }

    public static String mergeLabel() {
        return "Ghép";
    }

    public static String crystalBuyLabel() {
        return "Mua bằng pha lê";
    }

    public static String upgradeTitle() {
        return "Nâng cấp";
    }

    public static String vibrateLabel() {
        return "Rung";
    }

    public static String welcomeText() {
        return "Chào mừng!";
    }
}
