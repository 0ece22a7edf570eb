/*
 * Declares the view side of the web bridge. H5Presenter forwards each of its calls to one of these
 * methods, mostly under the same name; sendMessage and getgps are reached through
 * onMessageReceived and getGps. H5Presenter does not call invokeMethod.
 */
package com.quarinex.component.h5.mvp;

public interface IH5Views {
	void goBack();
	void goBackDefault();
	void invokeMethod(String methodName);
	void loadAgain();
	void gofinish();
	void disableRefresh();
	void enableRefresh();
	void onJsAlert(String message);
	void subscribekill(String str1,String str2,String str3);
	void unsubscribekill(String str1,String str2,String str3);
	String getscribekillArrayStr(String ids);
	int getCheckInState();
	public void setCheckInState(int state);
	public void scanCartNumChanged(int cartNumTotal);
	public void saveImageWithBase64(String base64);
	public void copyText(String orderSn);
	public void sendMessage(String data);
	void gotoAppSet();
	void kwDiskConfigRemote(String configContent);
	String kwDiskConfigLocal();
	void getgps();
	String getKwGps();
	boolean getKwDanMuStatus();
	String getPushStatus();
	void enableScroll(int enable);
	String fetchIMGroupMemberInfo(String jsonData);
}
