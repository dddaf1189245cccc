/*
 * Password login request: a user name and a password plus the mobile client fields from
 * MobileRequestData, built through its nested Builder and wrapped by CloudRequest as loginReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class LoginRequestData extends MobileRequestData
{

    @Expose
    private String  passwd;
    @Expose
    private String  user;


    public static void setPasswd2(LoginRequestData
                                      instance, String  value)
    {
        instance.passwd = value;
    }
    public static void setUser2(LoginRequestData
                                      instance, String  value)
    {
        instance.user = value;
    }


    /**
     * The type arguments bind S to this Builder, so setClientName and setMobile from the parent
     * builder can be chained with setUser and setPasswd.
     */
    public static class Builder extends MobileRequestData.Builder<LoginRequestData, Builder> {
        public Builder() {
            super(new LoginRequestData());
        }

        public LoginRequestData.Builder setPasswd(String password) {
            setPasswd2(data, password);
            return this;
        }

        public LoginRequestData.Builder setUser(String user) {
            setUser2(data, user);
            return this;
        }


        @Override
        public LoginRequestData.Builder getThis() {
            return this;
        }
    }

}
