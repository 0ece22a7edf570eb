/*
 * Reports how a share ended, as one of the three Type codes checked by isSuccess, isFail and
 * isCancel, plus a separate save flag.
 */
package com.quarinex.component.eventbus;

public class ShareActivityEvent extends KidEvent {
	
	public interface Type{
		
		int SUCCESS = 1;
		
		int FAIL = 2;
		
		int CANCEL = 3;
	}
	
	private int type;
	
	private boolean isSave;

	/**
	 * isSave stays false until setSave is called, and a type outside 1 to 3 makes all three checks
	 * false.
	 */
	public ShareActivityEvent(int eventCode, int type) {
		super(eventCode);
		this.type = type;
	}

	public boolean isSuccess() {
		return type == Type.SUCCESS;
	}

	public boolean isFail() {
		return type == Type.FAIL;
	}

	public boolean isCancel() {
		return type == Type.CANCEL;
	}

	public boolean isSave() {
		return isSave;
	}

	public void setSave(boolean save) {
		isSave = save;
	}
}
