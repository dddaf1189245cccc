/*
 * Registration result carrying a user object on top of the BaseResultData fields.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

import haf.BaseResultData;

public class RegisterResultData extends BaseResultData {
        @Expose
        private UserDto userDto;

        public UserDto getUserDto() {
                return userDto;
        }
}
