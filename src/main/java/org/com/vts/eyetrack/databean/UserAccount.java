/*
 * Keeps the state of one login: credentials, the details set from the login answer, and error and
 * response flags. A single shared instance is read through getUserAccount. Callers build a new
 * object with the account ID and login type, fill it through the setters, and then publish it with
 * setUserAccount. Until then the shared object is a placeholder that reports an error.
 */
package org.com.vts.eyetrack.databean;

/**
 * The signed-in account or user: the credentials the background tasks send with each request, the
 * details the server gave at login, and the response state of that login.
 */
public class UserAccount {

	/**
	 * Starts as the placeholder from the private constructor, so getUserAccount never returns null
	 * before a login is published.
	 */
	private static UserAccount userAccount = new UserAccount();

	private String accountID = "";

	/**
	 * "account" for an account (admin) login, "user" for a user login.
	 */
	private String loginType = "";

	private String userID = "";

	private String password = "";

	private boolean validLogin = false;

	private int accountType;

	private boolean accountManager;

	private int userType;

	private int maxAccessLevel;

	private String contactName = "";

	private String contactPhone = "";

	private String contactEmail = "";

	private String timeZone = "";

	private String displayName = "";

	private String description = "";

	private Boolean active = false;

	private boolean isErrorOccurred = false;

	private String errorDetail = "";

	private boolean responseStatus = false;

	private String responseMessage = "";

	/**
	 * Placeholder state: isErrorOccurred is true and validLogin stays false, so code that checks
	 * either flag before a login sees a failure with this detail text.
	 */
	private UserAccount() {
		isErrorOccurred = true;
		errorDetail = "Sign in first to access user details.";
	}

	/**
	 * Leaves isErrorOccurred false and every other field at its default. accountID and loginType
	 * have no setters, so they are fixed here.
	 */
	public UserAccount(String accountID, String loginType) {
		this.accountID = accountID;
		this.loginType = loginType;
	}

	/**
	 * Writes the static field even though this is an instance method, so a call on any object
	 * replaces what every getUserAccount caller sees. Passing null makes getUserAccount return
	 * null.
	 */
	public void setUserAccount(UserAccount userAccount) {
		UserAccount.userAccount = userAccount;
	}

	/**
	 * Get the shared UserAccount object
	 * 
	 * @return UserAccount object
	 */
	public static UserAccount getUserAccount() {
		return UserAccount.userAccount;
	}

	public boolean isLoginTypeAdmin() {
		// Only the exact text "account" counts as admin; "user" or any other value gives false. A
		// null loginType from the public constructor throws NullPointerException here.
		return loginType.equals("account");
	}

	public String getAccountID() {
		return accountID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isValidLogin() {
		return validLogin;
	}

	public void setValidLogin(boolean validLogin) {
		this.validLogin = validLogin;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setAccountManager(boolean accountManager) {
		this.accountManager = accountManager;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setMaxAccessLevel(int maxAccessLevel) {
		this.maxAccessLevel = maxAccessLevel;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public boolean isErrorOccurred() {
		return isErrorOccurred;
	}

	public void setErrorOccurred(boolean isErrorOccurred) {
		this.isErrorOccurred = isErrorOccurred;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public void setResponseStatus(boolean responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
