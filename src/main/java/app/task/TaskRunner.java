/*
 * Runs a Task passed to it and returns an Object result.
 */
package app.task;

public interface TaskRunner {
  Object run(Task task);

  interface Task {
    Object execute();
  }
}
