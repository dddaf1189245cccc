/*
 * Result of a data-safe read, adding the stored value to the common result fields of
 * BaseResultData.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

import haf.BaseResultData;

public class DataReadResultData extends BaseResultData {

        @Expose
        private String dataSafeValue;

        public String getDataSafeValue() {
                return dataSafeValue;
        }
}
