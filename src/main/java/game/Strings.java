/*
 * Returns the fixed Vietnamese texts of the screens, one static method per text, each giving a
 * string literal with no arguments and no state. Several texts carry a leading or trailing space
 * because callers join them with numbers or names. One method builds a new array on each call
 * instead of returning a literal.
 */
package game;

// The labels and messages of the screens.
public final class Strings {
    public static String cancelText() {
        return "Hủy";
    }

    public static String goldName() {
        return "vàng";
    }

    /**
     * The leading space lets callers append it straight after a count, so 3 followed by this text
     * reads "3 ngày".
     */
    public static String daysUnit() {
        return " ngày";
    }

    public static String drawRgbLabel() {
        return "Vẽ RGB";
    }

    public static String emptyRetypeMessage() {
        return "Chưa nhập lại mật khẩu.";
    }

    public static String lockedSlotMessage() {
        return "Ô này đã khóa.";
    }

    public static String noInfoMessage() {
        return "Chưa có thông tin.";
    }

    public static String crystalName() {
        return "pha lê";
    }

    /**
     * StartScreen uses this both as the heading of the first-run chooser and as the right command
     * in title mode.
     */
    public static String graphicLabel() {
        return "Đồ họa";
    }

    public static String infoMessage() {
        return "Thông tin.";
    }

    public static String itemGridTitle() {
        return "Vật phẩm";
    }

    public static String pageLabel() {
        return "Trang";
    }

    /**
     * A new three-element array is built on each call, so a caller may keep or change its copy
     * without affecting later calls. The three entries match the three graphic levels 0 to 2.
     */
    public static String[] loadGraphicNames() {
        return new String[] {"Thấp", "Vừa", "Cao"};
    }

    public static String mismatchMessage() {
        return "Mật khẩu nhập lại không khớp.";
    }

    public static String ownedLabel() {
        return "Đang có";
    }

    public static String offText() {
        return "Tắt";
    }

    public static String onText() {
        return "Bật";
    }

    public static String notOwnedMessage() {
        return "Bạn không có vật phẩm này.";
    }

    public static String priceLabel() {
        return "Giá";
    }

    public static String buyOneLabel() {
        return "Mua 1";
    }

    /**
     * Starts with a space, like the other unit texts, so it can follow a number directly.
     */
    public static String primaryMoneyUnit() {
        return " vàng";
    }

    public static String quantityPrompt() {
        return "Số lượng mua";
    }

    public static String quantityUnit() {
        return "cái";
    }

    public static String upgradeSentMessage() {
        return "Đã gửi yêu cầu nâng cấp.";
    }

    /**
     * Returns the same text as backLabel, but through a separate method, so changing one does not
     * change the other.
     */
    public static String rightCommandLabel() {
        return "Trở lại";
    }

    public static String buyManyLabel() {
        return "Mua nhiều";
    }

    public static String secondaryMoneyUnit() {
        return " pha lê";
    }

    public static String selectText() {
        return "Chọn";
    }

    /**
     * UpgradeScreen labels its right command with this.
     */
    public static String settingsTitle() {
        return "Tùy chọn";
    }

    public static String soundLabel() {
        return "Âm thanh";
    }

    public static String sentWaitMessage() {
        return "Đã gửi, xin chờ...";
    }

    public static String unsavedChangesMessage() {
        return "Lưu thay đổi?";
    }

    /**
     * Ends with a space, and useLimitSuffix starts with one, so prefix + count + suffix reads as
     * one sentence with single spaces.
     */
    public static String useLimitPrefix() {
        return "Chỉ được dùng ";
    }

    public static String useLimitSuffix() {
        return " lần mỗi trận.";
    }

    public static String vibrateLabel() {
        return "Rung";
    }

    /**
     * Used as the centre command both in StartScreen's chooser mode and on the upgrade screen.
     */
    public static String okLabel() {
        return "OK";
    }

    public static String accountLabel() {
        return "Tài khoản";
    }

    public static String helpLabel() {
        return "Hướng dẫn";
    }

    /**
     * The upgrade screen's left command, which goes home.
     */
    public static String backLabel() {
        return "Trở lại";
    }

    public static String callLabel() {
        return "Gọi tổng đài";
    }

    public static String readyCommandLabel() {
        return "Sẵn sàng";
    }

    public static String detailQuestion() {
        return "Xem chi tiết?";
    }

    public static String confirmPrompt() {
        return "Bạn có chắc không?";
    }

    public static String daysLeftLabel() {
        return "Hạn dùng";
    }

    public static String detailLabel() {
        return "Xem người chơi";
    }

    public static String mergeNowLabel() {
        return "Ghép ngay";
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

    public static String hiddenBonusText() {
        return "Thưởng đặc biệt.";
    }

    public static String kickLabel() {
        return "Mời ra";
    }

    public static String roomSettingsLabel() {
        return "Cài đặt phòng";
    }

    public static String inventoryTitle() {
        return "Hành trang";
    }

    /**
     * Ends with a space so that a sender's name can be appended directly.
     */
    public static String letterPrefix() {
        return "Từ ";
    }

    public static String quitLabel() {
        return "Thoát";
    }

    public static String leftRoomMessage() {
        return "Đã rời phòng.";
    }

    public static String mergeLabel() {
        return "Ghép";
    }

    public static String loadingMessage() {
        return "Đang tải...";
    }

    public static String replyLabel() {
        return "Trả lời";
    }

    public static String messageLabel() {
        return "Nhắn tin";
    }

    /**
     * Same text as primaryMoneyUnit and currencyUnit, each with a leading space for use after a
     * number.
     */
    public static String primaryUnit() {
        return " vàng";
    }

    public static String mergeQuantityTitle() {
        return "Số lượng ghép";
    }

    public static String infoLabel() {
        return "Thông tin";
    }

    public static String secondaryUnit() {
        return " pha lê";
    }

    public static String slotsLabel() {
        return "Ô khảm:";
    }

    public static String upgradeQuestion() {
        return "Nâng cấp?";
    }

    public static String closeLabel() {
        return "Đóng";
    }

    public static String openLabel() {
        return "Mở";
    }

    public static String buyLabel() {
        return "Mua";
    }

    public static String renameLabel() {
        return "Đổi tên";
    }

    public static String useLabel() {
        return "Mua";
    }

    public static String buyWithGoldLabel() {
        return "Mua bằng vàng";
    }

    public static String buyWithCrystalLabel() {
        return "Mua bằng pha lê";
    }

    public static String gemsLabel() {
        return "Xem ngọc";
    }

    /**
     * The centre command in StartScreen's title mode, whose TitleAction opens the name and
     * password form; startLabel returns the same text.
     */
    public static String titleLabel() {
        return "Bắt đầu";
    }

    public static String editLabel() {
        return "Sửa";
    }

    /**
     * In form mode this labels the centre command, and registerLabel labels the left one.
     */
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
     * StartScreen uses this twice: as the label of the name InputField and as the text drawn above
     * that field's box; passwordLabel is used the same way for the password field.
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

    public static String startLabel() {
        return "Bắt đầu";
    }

    public static String refreshLabel() {
        return "Làm mới";
    }

    public static String hostLabel() {
        return "chủ phòng";
    }

    /**
     * Starts in lower case because StatusDetailAction appends it after " - " in the middle of a
     * line.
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

    public static String stageLabel() {
        return "Màn";
    }

    public static String shopTitle() {
        return "Cửa hàng trang bị";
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
     * The column titles are separated by runs of spaces, so how they line up depends only on the
     * spaces inside this literal.
     */
    public static String listHeader() {
        return "Phòng       Người      Phí";
    }

    public static String areaLabel() {
        return "Khu";
    }

    public static String entryLabel() {
        return "Phòng";
    }

    /**
     * UpgradeScreen appends it to each row's price, so a row with level 3 and price 500 ends in "3
     * - 500 vàng".
     */
    public static String currencyUnit() {
        return " vàng";
    }

    public static String secondCurrencyUnit() {
        return " pha lê";
    }

    public static String requestSentMessage() {
        return "Đã gửi yêu cầu, xin chờ...";
    }

    public static String messageSentMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String cooldownMessage() {
        return "Xin chờ một lát rồi gửi tiếp.";
    }

    /**
     * StartStageAction shows this when the player's gold is below the stage's required gold.
     */
    public static String notEnoughMoney() {
        return "Không đủ vàng.";
    }

    /**
     * StartStageAction shows this as a cancelable message before it sends the battle request.
     */
    public static String battleRequestMessage() {
        return "Đang vào trận...";
    }

    public static String emptyNameMessage() {
        return "Chưa nhập tên.";
    }

    public static String emptyPasswordMessage() {
        return "Chưa nhập mật khẩu.";
    }

    public static String retypePasswordPrompt() {
        return "Nhập lại mật khẩu:";
    }

    /**
     * Ends with a space so that the recipient's name can follow directly.
     */
    public static String messagePrompt() {
        return "Tin nhắn cho ";
    }

    public static String connectErrorMessage() {
        return "Không kết nối được máy chủ.";
    }

    public static String disconnectedMessage() {
        return "Mất kết nối với máy chủ.";
    }

    public static String smsRegisterText() {
        return "Đăng ký bằng tin nhắn: soạn DK tên gửi";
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

    public static String smsPrefix() {
        return "DK";
    }

    /**
     * Same text as messageSentMessage; SmsSuccessAction shows it once the SMS has been sent.
     */
    public static String smsSentMessage() {
        return "Đã gửi tin nhắn.";
    }

    public static String smsFailedMessage() {
        return "Gửi tin nhắn thất bại.";
    }

    /**
     * The heading of StartScreen's title mode.
     */
    public static String welcomeText() {
        return "Chào mừng!";
    }

    /**
     * The upgrade screen's list title; rewardLabel is added to it in parentheses while a reward is
     * pending, giving "Nâng cấp (có thưởng)".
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
}
