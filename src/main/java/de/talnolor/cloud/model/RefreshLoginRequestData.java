/*
 * Request to refresh a login by user token, with the mobile client fields; CloudRequest sends it
 * as refreshLoginReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class RefreshLoginRequestData extends MobileRequestData
{

    @Expose
    private String  userToken;


        public static void setUserToken(RefreshLoginRequestData
                                      instance, String  value)
        {
            instance.userToken = value;
        }


        public static class Builder extends MobileRequestData.Builder<RefreshLoginRequestData, Builder> {
            public Builder() {
                super(new RefreshLoginRequestData());
            }

            /**
             * Example: new Builder().setToken(t).setMobile(true).create() returns one object with
             * userToken t and mobile true.
             */
            public RefreshLoginRequestData.Builder setToken(String token) {
                setUserToken(data, token);
                return this;
            }


            @Override
            public RefreshLoginRequestData.Builder getThis() {
                return this;
            }
        }

}
