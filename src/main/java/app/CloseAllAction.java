package app;

final class CloseAllAction implements Updatable2 {
    public final void update() {
        // Only flushes the shared Telemetry instance. No dialog is closed here.
        Telemetry.instance.flush();
    }
}
