/*
 * Request to store one data-safe entry, carrying a key, a value, a user token and an auth key
 * besides the base request fields. Its Builder matches the read request's builder, and
 * CloudRequest marks this request as zipable.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class DataSaveRequestData extends BaseRequestData
{

    @Expose
    private String dataSafeKey;
    @Expose
    private String dataSafeValue;
    @Expose
    private String userToken;
    @Expose
    private String authKey;


    public static void setDataSafeKey3(DataSaveRequestData instance,
                                       String                 value)
    {
        instance.dataSafeKey  = value;
    }
    public static void setDataSafeValue2(DataSaveRequestData instance,
                                      String                 value)
    {
        instance.dataSafeValue  = value;
    }
    public static void setUserToken3(DataSaveRequestData instance,
                                     String         value)
    {
        instance.userToken = value;
    }
    public static void setAuthKey3(DataSaveRequestData instance,
                                   String         value)
    {
        instance.authKey = value;
    }

    /**
     * With S bound to this Builder, base setters such as setSwVersion return it, so the
     * save-specific setters stay reachable after them.
     */
    public static class Builder extends BaseRequestData.Builder<DataSaveRequestData, Builder>
    {
        public Builder()
        {
            super(new DataSaveRequestData());
        }

        public DataSaveRequestData.Builder setDataSafeKey(String dataSafeKey){
            DataSaveRequestData.setDataSafeKey3(data, dataSafeKey);
            return this;
        }

        /**
         * Example: new Builder().setDataSafeKey(k).setDataSafeValue(v).create() yields one object
         * with both fields set; a setter left uncalled leaves its field null.
         */
        public DataSaveRequestData.Builder setDataSafeValue(String dataSafeValue){
            DataSaveRequestData.setDataSafeValue2(data, dataSafeValue);
            return this;
        }

        public DataSaveRequestData.Builder setUserToken(String userToken){
            DataSaveRequestData.setUserToken3(data, userToken);
            return this;
        }

        public DataSaveRequestData.Builder setAuthKey(String authKey){
            DataSaveRequestData.setAuthKey3(data, authKey);
            return this;
        }



        /**
         * Returns this, which is what every inherited setter hands back.
         */
        @Override
        public DataSaveRequestData.Builder getThis()
        {
            return this;
        }
    }
}
