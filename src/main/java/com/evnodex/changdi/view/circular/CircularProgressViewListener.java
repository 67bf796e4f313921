/*
 * Callbacks for progress updates and their end, animation reset, and determinate-mode changes.
 */
package com.evnodex.changdi.view.circular;

public interface CircularProgressViewListener {
	void onProgressUpdate(float progress);
	void onAnimationReset();
	void onModeChanged(boolean determinate);
	void onProgressUpdateEnd(float progress);
}
