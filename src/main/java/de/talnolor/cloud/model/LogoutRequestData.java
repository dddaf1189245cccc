/*
 * Logout request carrying the user token along with the mobile client fields; CloudRequest sends
 * it as logoutReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class LogoutRequestData extends MobileRequestData {
    @Expose
    private String userToken;


    public static void setUserToken(LogoutRequestData
                                          instance, String  value)
    {
        instance.userToken = value;
    }

    public static class Builder extends MobileRequestData.Builder<LogoutRequestData, Builder> {
        public Builder() {
            super(new LogoutRequestData());
        }

        /**
         * Named setToken in the builder, but it writes the userToken field.
         */
        public LogoutRequestData.Builder setToken(String token) {
            setUserToken(data, token);
            return this;
        }


        @Override
        public LogoutRequestData.Builder getThis() {
            return this;
        }
    }

}
