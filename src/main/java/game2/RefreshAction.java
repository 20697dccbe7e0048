/*
 * Task that only calls flush on the static Session instance.
 */
package game2;

final class RefreshAction implements Task {
    public final void execute() {
        Session.instance.flush();
    }
}
