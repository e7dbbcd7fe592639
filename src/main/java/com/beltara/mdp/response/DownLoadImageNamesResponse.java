/*
 * Base status fields plus a list of image names, read by Gson from the "imageNames" key.
 */
package com.beltara.mdp.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class DownLoadImageNamesResponse extends BaseResponse {

    private  ArrayList<String> imageNames;
}
