/*
 * Carries whether a share succeeded and through which channel, under an event code.
 */
package com.quarinex.component.eventbus;

public class ShareResultEvent extends KidEvent {

	/**
	 * Public, so it can be set directly as well as through setSuccess.
	 */
	public boolean success;

	private int channel;

	/**
	 * Uses event code 0 and leaves the channel at 0.
	 */
	public ShareResultEvent(boolean success) {
		super(0);
		this.success = success;
	}

	public ShareResultEvent(int eventCode, boolean result, int channel) {
		super(eventCode);
		this.success = result;
		this.channel = channel;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
