package app.game3;

// From the title to the options, where the graphic level is changed.
final class GraphicOnAction implements Action {
    GraphicOnAction(ShowGraphicAction owner) {
    }

    public final void perform() {
        OptionsMenu.instance.onShow();
    }
}
