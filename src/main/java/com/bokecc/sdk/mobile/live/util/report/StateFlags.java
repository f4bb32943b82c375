/*
 * Holds three independent playback flags, stalled, playing and buffering, each false until set;
 * the class ties none of them to the others and does no synchronisation.
 */
package com.bokecc.sdk.mobile.live.util.report;

public class StateFlags {
	private boolean stalled;
	private boolean playing;
	private boolean buffering;

	public boolean getStalled() {
		return stalled;
	}

	public boolean getPlaying() {
		return playing;
	}

	public boolean getBuffering() {
		return buffering;
	}

	public void setStalled(boolean stalled) {
		this.stalled = stalled;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setBuffering(boolean buffering) {
		this.buffering = buffering;
	}
}
