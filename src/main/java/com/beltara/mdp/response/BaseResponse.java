/*
 * Base for Gson-read responses that carry a status code and message from the "code" and "message"
 * keys and judge whether they report an error.
 */
package com.beltara.mdp.response;

import com.beltara.mdp.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse {
    public static final String ERROR_CODE    = "error_code";
    public static final String ERROR_MESSAGE = "error_message";

    @SerializedName("code")
    private String errorCode;
    @SerializedName("message")
    private String errorMessage;


    public BaseResponse(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    protected BaseResponse() {
    }

    /**
     * There is no error when StringUtil.isEmpty holds for the code, or when it equals "200" or "0"
     * with case ignored; a code of "404" reports an error.
     */
    public boolean hasError() {
        return !(StringUtil.isEmpty(errorCode)
                || errorCode.equalsIgnoreCase("200")
                || errorCode.equalsIgnoreCase("0"));
    }

}
