/*
 * Registration request with a user name and a password. It extends BaseRequestData directly, so
 * unlike LoginRequestData it has no client name or mobile flag. CloudRequest can send it in one
 * envelope together with a delete request.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class RegisterRequestData extends BaseRequestData
{

    @Expose
    private String  passwd;
    @Expose
    private String  user;


    public static void setPasswd3(RegisterRequestData
                                      instance, String  value)
    {
        instance.passwd = value;
    }
    public static void setUser3(RegisterRequestData
                                      instance, String  value)
    {
        instance.user = value;
    }


    public static class Builder extends BaseRequestData.Builder<RegisterRequestData, Builder>
    {
        public Builder()
        {
            super(new RegisterRequestData());
        }


        public RegisterRequestData.Builder setPasswd(String passwd){
            RegisterRequestData.setPasswd3(data, passwd);
            return this;
        }

        public RegisterRequestData.Builder setUser(String user){
            RegisterRequestData.setUser3(data, user);
            return this;
        }


        /**
         * Returns the narrow Builder type, so inherited setters return it as well and setUser or
         * setPasswd can follow them.
         */
        @Override
        public Builder getThis()
        {
            return this;
        }
    }
}
