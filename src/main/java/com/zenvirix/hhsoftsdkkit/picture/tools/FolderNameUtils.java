package com.zenvirix.hhsoftsdkkit.picture.tools;

/**
 * Knows the name under which the loader lists the folder of all media.
 */
public class FolderNameUtils {
    static String allFolderName;

    public static void setAllFolderName(String name) {
        allFolderName = name;
    }

    public static boolean isAllFolder(String name) {
        return name != null && name.equals(allFolderName);
    }
}
