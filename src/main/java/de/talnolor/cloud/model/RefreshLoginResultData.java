/*
 * Refresh result adding a validity value, which stays ValidType.FALSE when the payload has none.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class RefreshLoginResultData extends AbstractLoginResultData {
        @Expose
        private ValidType validType = ValidType.FALSE;

        public ValidType getValidType() {
                return validType;
        }
}
