/*
 * Callback pair a task calls when it starts and when it finishes.
 */
package app.ui.util;

public interface TaskListener {

    /**
     * 任務開始
     */
    public void onStart();

    /**
     * 任務結束
     */
    public void onFinish();

}
