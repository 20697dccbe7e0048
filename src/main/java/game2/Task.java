/*
 * Single-method callback interface for an action run through execute.
 */
package game2;

public interface Task {
    void execute();
}
