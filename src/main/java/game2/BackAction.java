package game2;

final class BackAction implements Task {
    private GiftBox owner;

    BackAction(GiftBox menu) {
        this.owner = menu;
    }

    /**
     * Inside a dialog, steps back in the screen's own menu, or in the shared AreaList if the
     * screen has none. Outside a dialog, sends code -2.
     */
    @Override
    public final void execute() {
        if (owner.inDialog) {
            if (((BaseScreen) owner).menu != null) {
                ((BaseScreen) owner).menu.back();
                return;
            } else {
                AreaList.instance.back();
                return;
            }
        }
        NetClient.getInstance().sendRequest((byte) -2);
    }
}
