package app;

final class ClosePopupAction implements Updatable2 {
    /**
     * Only flushes the shared Telemetry instance. It closes no dialog itself.
     */
    public final void update() {
        Telemetry.instance.flush();
    }
}
