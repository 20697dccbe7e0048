package app.game3;

final class RefreshAreasAction implements Action {
    private AreaListScreen owner;

    RefreshAreasAction(AreaListScreen owner) {
        this.owner = owner;
    }

    /**
     * Asks for the areas again through the static AreaListScreen call.
     */
    public final void perform() {
        AreaListScreen.requestAreas();
    }
}
