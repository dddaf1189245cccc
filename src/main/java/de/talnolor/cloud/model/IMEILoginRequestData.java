/*
 * Token login request whose token is sent as loginToken; CloudRequest places it in
 * loginByLoginTokenReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class IMEILoginRequestData extends TokenizedLoginRequestData {
        @Expose
        private String loginToken;

        /**
         * Static writer used by the builder, as in the other request types.
         */
        public static void setLoginToken(IMEILoginRequestData instance, String value)
        {
                instance.loginToken = value;
        }

        public static class Builder extends TokenizedLoginRequestData.Builder
        {
                public Builder()
                {
                        super(new IMEILoginRequestData());
                }

                /**
                 * The constructor stores an IMEILoginRequestData, so for builders made here the
                 * check passes; otherwise the call leaves data unchanged.
                 */
                @Override
                public IMEILoginRequestData.Builder setToken(String token){
                        if(data instanceof IMEILoginRequestData)
                                IMEILoginRequestData.setLoginToken((IMEILoginRequestData)data, token);
                        return this;
                }

                @Override
                public IMEILoginRequestData.Builder getThis()
                {
                        return this;
                }
        }
}
