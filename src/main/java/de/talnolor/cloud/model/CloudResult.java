/*
 * Parsed reply to a CloudRequest, with one exposed field per response kind, each paired by name
 * with a request field, such as dataSafeLookUpResp with dataSafeLookUpReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class CloudResult {
    @Expose
    private DataReadResultData dataSafeLookUpResp;

    @Expose
    private DataSaveResultData dataSafeDepositResp;

    @Expose
    private LoginResultData loginResp;

    @Expose
    private LogoutResultData logoutResp;

    @Expose
    private RefreshLoginResultData refreshLoginResp;

    @Expose
    private RegisterResultData registerUserResp;

    @Expose
    private UnregisterResultData deleteUserResp;

    @Expose
    private ResetPasswordResultData resetPasswordResp;

    /**
     * Each getter returns null when the parsed data held nothing for its field, so callers read
     * the one that matches their request.
     */
    public DataSaveResultData getDataSafeDepositResp() {
        return dataSafeDepositResp;
    }
    public DataReadResultData getDataSafeLookUpResp() {
        return dataSafeLookUpResp;
    }

    public UnregisterResultData getDeleteUserResp() {
        return deleteUserResp;
    }

    /**
     * Holds the user object plus the shared login fields from AbstractLoginResultData.
     */
    public LoginResultData getLoginResp() {
        return loginResp;
    }

    public LogoutResultData getLogoutResp() {
        return logoutResp;
    }

    public RefreshLoginResultData getRefreshLoginResp() {
        return refreshLoginResp;
    }

    public RegisterResultData getRegisterUserResp() {
        return registerUserResp;
    }

    public ResetPasswordResultData getResetPasswordResp() {
        return resetPasswordResp;
    }
}
