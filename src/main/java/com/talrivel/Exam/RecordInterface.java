/*
 * Callback that reports a click with its position and a style string.
 */
package com.talrivel.Exam;

public interface RecordInterface {
    void myClick(int position,String style);
}
