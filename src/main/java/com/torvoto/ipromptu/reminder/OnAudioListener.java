/*
 * Callback handing the URL of saved audio to its listener.
 */
package com.torvoto.ipromptu.reminder;

public interface OnAudioListener {
	public void onSaveAudioUrl(String audioUrl);
}
