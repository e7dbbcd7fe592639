/*
 * One downloaded image: the base status fields plus the file content as a string from the
 * "fileData" key.
 */
package com.beltara.mdp.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class DownloadImageResponse extends BaseResponse {

    @SerializedName("fileData")
    private String fileData;

}
