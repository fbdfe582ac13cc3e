/*
 * Holds the three lock flags and the request type of an immobilizer action together with error and
 * response fields. It also keeps one shared instance that getImmobilizer returns and
 * setImmobilizer replaces. The initial shared object comes from the default constructor, so every
 * flag is false and every string is empty.
 */
package org.com.vts.eyetrack.databean;

public class Immobilizer {
	
	private static Immobilizer immobilizer = new Immobilizer();
	
	/**
	 * The three lock flags are independent booleans; nothing in this class stops more than one
	 * from being true at once.
	 */
	boolean immediateLock = false;
	
	boolean unlock = false;
	
	boolean timeBasedLock = false;
	
	String requestType = "";
	
	private boolean isErrorOccurred = false;
	private String errorDetail = "";
	private boolean responseStatus = false;
	private String responseMessage = "";
	
	public boolean isImmediateLock() {
		return immediateLock;
	}
	
	/**
	 * Replaces the static shared object for all callers, not this instance's fields.
	 */
	public void setImmobilizer(Immobilizer immobilizer) {
		Immobilizer.immobilizer = immobilizer;
	}

	/**
	 * Get the Immobilizer object
	 * 
	 * @return Immobilizer object
	 */
	public static Immobilizer getImmobilizer() {
		return Immobilizer.immobilizer;
	}

	public void setImmediateLock(boolean immediateLock) {
		this.immediateLock = immediateLock;
	}

	public boolean isUnlock() {
		return unlock;
	}

	public void setUnlock(boolean unlock) {
		this.unlock = unlock;
	}

	public boolean isTimeBasedLock() {
		return timeBasedLock;
	}

	public void setTimeBasedLock(boolean timeBasedLock) {
		this.timeBasedLock = timeBasedLock;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public boolean isErrorOccurred() {
		return isErrorOccurred;
	}

	public void setErrorOccurred(boolean isErrorOccurred) {
		this.isErrorOccurred = isErrorOccurred;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public boolean isResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(boolean responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
