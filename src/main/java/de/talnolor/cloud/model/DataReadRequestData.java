/*
 * Request to read one data-safe entry: the key to look up plus a user token and an auth key, on
 * top of the base request fields. Values go in through the static setters, which the nested
 * Builder calls.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class DataReadRequestData extends BaseRequestData
{

    @Expose
    private String dataSafeKey;
    @Expose
    private String userToken;
    @Expose
    private String authKey;


    public static void setDataSafeKey2(DataReadRequestData instance,
                                      String                 value)
    {
        instance.dataSafeKey  = value;
    }
    public static void setUserToken2(DataReadRequestData instance,
                                              String         value)
    {
        instance.userToken = value;
    }
    public static void setAuthKey2(DataReadRequestData instance,
                                              String         value)
    {
        instance.authKey = value;
    }


    /**
     * Because S is this Builder, inherited setters return it too, so new
     * Builder().setPlatform(p).setDataSafeKey(k) chains in either order.
     */
    public static class Builder extends BaseRequestData.Builder<DataReadRequestData, Builder>
    {
        public Builder()
        {
            super(new DataReadRequestData());
        }

        /**
         * Writes through the static setter using the inherited data field, which is typed
         * DataReadRequestData here.
         */
        public DataReadRequestData.Builder setDataSafeKey(String dataSafeKey){
                DataReadRequestData.setDataSafeKey2(data, dataSafeKey);
                return this;
        }

        public DataReadRequestData.Builder setUserToken(String userToken){
            DataReadRequestData.setUserToken2(data, userToken);
            return this;
        }

        public DataReadRequestData.Builder setAuthKey(String authKey){
            DataReadRequestData.setAuthKey2(data, authKey);
            return this;
        }



        @Override
        public DataReadRequestData.Builder getThis()
        {
            return this;
        }
    }
}
