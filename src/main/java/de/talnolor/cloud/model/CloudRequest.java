/*
 * Envelope for one cloud call: each constructor fills the field for its request kind and leaves
 * the rest null, so the exposed fields say which operation is sent. The register constructor fills
 * both the register field and the delete field. Only the data-safe read and save constructors set
 * isZipable.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class CloudRequest {
    @Expose
    private DataReadRequestData dataSafeLookUpReq;

    @Expose
    private DataSaveRequestData dataSafeDepositReq;

    @Expose
    private LoginRequestData loginReq;

    @Expose
    private LogoutRequestData logoutReq;

    @Expose
    private RefreshLoginRequestData refreshLoginReq;

    @Expose
    private RegisterRequestData registerUserReq;

    @Expose
    private UnregisterRequestData deleteUserReq;

    @Expose
    private ResetPasswordRequestData resetPasswordReq;

    @Expose
    private UserTokenLoginRequestData loginByUserTokenReq;

    @Expose
    private IMEILoginRequestData loginByLoginTokenReq;


    private boolean isZipable = false;


    public boolean isZipable() {
        return isZipable;
    }

    public CloudRequest(DataReadRequestData request){
        isZipable = true;
        dataSafeLookUpReq = request;
    }

    public CloudRequest(DataSaveRequestData request){
        isZipable = true;
        dataSafeDepositReq = request;
    }

    public CloudRequest(LoginRequestData request){
        loginReq = request;
    }
    public CloudRequest(TokenizedLoginRequestData request){
        // The runtime subtype picks the field: a UserTokenLoginRequestData goes to
        // loginByUserTokenReq, an IMEILoginRequestData goes to loginByLoginTokenReq, and any other
        // subtype leaves both null.
        if(request instanceof UserTokenLoginRequestData)
            loginByUserTokenReq = (UserTokenLoginRequestData)request;
        else if (request instanceof IMEILoginRequestData)
            loginByLoginTokenReq = (IMEILoginRequestData)request;
    }

    public CloudRequest(UnregisterRequestData request){
        deleteUserReq = request;
    }
    public CloudRequest(RegisterRequestData register, UnregisterRequestData delete){
        registerUserReq = register;
        deleteUserReq = delete;
    }
    public CloudRequest(RefreshLoginRequestData request){
        refreshLoginReq = request;
    }
    public  CloudRequest(LogoutRequestData request){
        logoutReq = request;
    }
    public CloudRequest(ResetPasswordRequestData request){
        resetPasswordReq = request;
    }



}
