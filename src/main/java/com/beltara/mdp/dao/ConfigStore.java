/*
 * Provides typed getters and setters for single settings, each building a fresh ConfigDBAccess
 * from the given Context and reading or writing one fixed key. Values are kept as strings:
 * booleans as "true" or "false", and integers through String.valueOf and Integer.parseInt. Every
 * method catches any exception, logs it and falls back to a per-method default instead of
 * throwing, so a caller cannot tell a missing key from a failed query. All setters go through
 * ConfigDBAccess.saveConfig, so saving an existing key updates its newest row.
 */
package com.beltara.mdp.dao;

import android.content.Context;

import com.beltara.mdp.entity.ConfigDBModel;
import com.beltara.mdp.util.LogUtil;

public class ConfigStore {


    /**
     * Returns null when the key is absent or the query fails.
     */
    public String getDriverCode(Context context) {
        String driverCode = null;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel configDBModel = configDBAccess.getConfig("KEY_DRIVER_CODE");
            if (configDBModel != null) {
                driverCode = configDBModel.getValue();
            }
        } catch (Exception e) {
            LogUtil.e("getDriverCode failed, error is " + e.getMessage());
        }

        return driverCode;
    }

    /**
     * Writes the same KEY_DRIVER_CODE key that getDriverCode reads; failures are logged and
     * swallowed.
     */
    public void saveDriverCode2(Context context, String driverCode) {
        LogUtil.i("saveDriverCode(), driverCode is " + driverCode);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_DRIVER_CODE", driverCode);
        } catch (Exception e) {
            LogUtil.e("saveDriverCode failed, error is " + e.getMessage());
        }
    }

    /**
     * Defaults to an empty string when no row exists or the query fails, but a row whose value is
     * null still returns null.
     */
    public String getOpenApiUrl(Context context) {
        String value = "";
        try {
            ConfigDBAccess dbAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = dbAccess.getConfig("key_open_api_root_url");
            if (dbModel != null) {
                value = dbModel.getValue();
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getOpenAPIUrl failed, error is " + e.getMessage());
        }
        return value;
    }

    /**
     * Writes the key that getOpenApiUrl reads.
     */
    public void saveOpenApiUrl(Context context, String url) {
        LogUtil.i("ALCT", "saveOpenAPIUrl, url is " + url);
        try {
            ConfigDBAccess dbAccess = new ConfigDBAccess(context);
            dbAccess.saveConfig("key_open_api_root_url", url);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveOpenAPIUrl failed, error is " + e.getMessage());
        }
    }

    /**
     * Stored as the literal text "true" or "false" so that isOnlyWifi can compare it as a string.
     */
    public void saveIsOnlyWifi(Context context, boolean isOnlyWifi) {
        LogUtil.i("ALCT", "saveIsOnlyWifi, isOnlyWifi " + isOnlyWifi);
        String value = isOnlyWifi ? "true" : "false";
        try {
            ConfigDBAccess dbAccess = new ConfigDBAccess(context);
            dbAccess.saveConfig("key_is_only_wifi", value);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveIsOnlyWifi failed, error is " + e.getMessage());
        }
    }

    public boolean isOnlyWifi(Context context) {
        boolean result = false;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("key_is_only_wifi");
            if (dbModel != null) {
                String value = dbModel.getValue();
                // Only the exact string "true" yields true; a missing row, a null value or any
                // other text such as "TRUE" gives false.
                result = "true".equals(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "query isOnlyWifi failed, error is " + e.getMessage());
        }
        return result;
    }


    /**
     * Returns 0 when the key is absent or its text is not a valid int, because the
     * NumberFormatException from parseInt is caught like a query failure; unlike the upload
     * intervals, no default replaces 0.
     */
    public int getCollectLocationIntervalShort(Context context) {
        LogUtil.i("ALCT", "getCollectLocationIntervalShort");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_COLLECT_LOCATION_INTERVAL_SHORT");
            if (dbModel != null) {
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getCollectLocationIntervalShort failed, error is " + e.getMessage());
        }
        return result;
    }

    /**
     * Uses the same parsing and 0 fallback as getCollectLocationIntervalShort, for the
     * long-interval key.
     */
    public int getCollectLocationIntervalLong(Context context) {
        LogUtil.i("ALCT", "getCollectLocationIntervalLong");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_COLLECT_LOCATION_INTERVAL_LONG");
            if (dbModel != null) {
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getCollectLocationIntervalLong failed, error is " + e.getMessage());
        }
        return result;
    }

    /**
     * 存储当前采集位置的间隔
     */
    public void saveCurrentCollectLocationInterval(Context context, int value) {
        // The interval is stored as decimal text, so 60000 becomes "60000", and
        // getCurrentCollectLocationInterval reads it back.
        LogUtil.i("ALCT", "saveCurrentCollectLocationInterval, currentCollectLocationInterval is " + value);
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_CURRENT_COLLECT_LOCATION_INTERVAL", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveCurrentCollectLocationInterval failed, error is " + e.getMessage());
        }
    }

    /**
     * 获取当前采集位置的间隔
     */
    public int getCurrentCollectLocationInterval(Context context) {
        // Returns the value stored by saveCurrentCollectLocationInterval, or 0 if there is none or
        // it cannot be parsed.
        LogUtil.i("ALCT", "getCurrentCollectLocationInterval");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_CURRENT_COLLECT_LOCATION_INTERVAL");
            if (dbModel != null) {
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getCurrentCollectLocationInterval failed, error is " + e.getMessage());
        }
        return result;
    }

    /**
     * Reads the key written by saveShipmentDistanceCritical, so the key text in both methods must
     * stay identical; a missing or unparsable value gives 0.
     */
    public int getShipmentDistanceCritical(Context context) {
        LogUtil.i("ALCT", "getShipmentDistanceCritical");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_SHIPMENT_DESTANCE_CRITICAL");
            if (dbModel != null) {
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getShipmentDistanceCritical failed, error is " + e.getMessage());
        }
        return result;
    }

    /**
     * 存储最长采集间隔
     */
    public void saveCollectLocationIntervalLong(Context context, int value) {
        // Stored as decimal text under the key that getCollectLocationIntervalLong parses.
        LogUtil.i("ALCT", "saveCollectLocationIntervalLong, collectLocationIntervalLong is " + value);
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_COLLECT_LOCATION_INTERVAL_LONG", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveCollectLocationIntervalLong failed, error is " + e.getMessage());
        }
    }

    /**
     * 存储最短采集间隔
     */
    public void saveCollectLocationIntervalShort(Context context, int value) {
        // Stored as decimal text under the key that getCollectLocationIntervalShort parses.
        LogUtil.i("ALCT", "saveCollectLocationIntervalShort, collectLocationIntervalShort is " + value);
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_COLLECT_LOCATION_INTERVAL_SHORT", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveCollectLocationIntervalShort failed, error is " + e.getMessage());
        }
    }


    /**
     * 获取上传日志的间隔 按毫秒计算
     */
    public int getUploadLogInterval(Context context) {
        LogUtil.i("ALCT", "getUploadLogInterval");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_UPLOAD_LOG_INTERVAL");
            if (dbModel != null) {
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getUploadLogInterval failed, error is " + e.getMessage());
        }
        // Any result of 0 or below, whether stored, missing or unparsable, is replaced by 30 × 60
        // × 1000 = 1,800,000 ms. For example, a stored "abc" fails parseInt, leaves 0 and returns
        // 1,800,000.
        if(result<=0){
            result = 30* 60*1000; //设置为30分钟
        }
        return result;
    }

    /**
     * 保存上传日志间隔
     */
    public void saveUploadLogInterval(Context context, int value) {
        LogUtil.i("ALCT", "saveUploadLogInterval");
        // Any int is stored as given, including 0 or negatives; the getter replaces those with its
        // default on read, and LogUploadScheduler reads the value only when its timer starts.
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_UPLOAD_LOG_INTERVAL", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveUploadLogInterval failed, error is " + e.getMessage());
        }
    }


    /**
     * 获取上传的间隔 按毫秒计算
     */
    public int getUploadLocationInterval(Context context) {
        LogUtil.i("ALCT", "getUploadLocationInterval");
        int result = 0;
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            // This key has no KEY_ prefix and must match the one in saveUploadLocationInterval
            // exactly.
            ConfigDBModel dbModel = configDBAccess.getConfig("UPLOAD_LOCATION_INTERVAL");
            if (dbModel != null) {
                LogUtil.i("ALCT", "getUploadLocationInterval, model key is " + dbModel.getKey() + ", value is " + dbModel.getValue());
                String value = dbModel.getValue();
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getUploadLocationInterval failed, error is " + e.getMessage());
        }
        // Missing or non-positive values fall back to 5 × 60 × 1000 = 300,000 ms, so the result is
        // always positive, which LocationUploadScheduler needs for its Timer period.
        if(result<=0){
            result = 5* 60*1000; //设置为5分钟
        }
        return result;
    }

    /**
     * 保存上传间隔
     */
    public void saveUploadLocationInterval(Context context, int value) {
        LogUtil.i("ALCT", "saveUploadLocationInterval, uploadLocationInterval is " + value);
        // Stored as decimal text; LocationUploadScheduler reads it only when its timer is started,
        // so a new value takes effect on the next start.
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("UPLOAD_LOCATION_INTERVAL", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveUploadLocationInterval failed, error is " + e.getMessage());
        }
    }

    

    /**
     * Stored as decimal text so that getShipmentDistanceCritical can parse it back with
     * Integer.parseInt.
     */
    public void saveShipmentDistanceCritical(Context context, int value) {
        LogUtil.i("ALCT", "saveShipmentDistacneCritical, shipmentDestanceCritical is " + value);
        String stringValue = String.valueOf(value);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_SHIPMENT_DESTANCE_CRITICAL", stringValue);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveIsOnlyWifi failed, error is " + e.getMessage());
        }
    }


    /**
     * The token string is passed to saveConfig unchanged, null included.
     */
    public void saveXgToken(Context context, String xgToken) {
        LogUtil.i("ALCT", "saveXGToken");
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("XG_TOKEN", xgToken);
        } catch (Exception e) {
            LogUtil.i("ALCT", "getXGToken failed, error is " + e.getMessage());
        }
    }

    public String getXgToken(Context context) {
        LogUtil.i("ALCT", "getXGToken");
        // Returns an empty string when no row exists or the lookup fails.
        String result = "";
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("XG_TOKEN");
            if (dbModel != null) {
               result = dbModel.getValue();
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getXGToken failed, error is " + e.getMessage());
        }
        return result;
    }


    /**
     * Static, so it can be called without a ConfigStore instance; defaults to "MODE_OTHER" when no
     * row exists or the lookup fails.
     */
    public static String getSdkMode(Context context) {
        LogUtil.i("ALCT", "getSDKMode");
        String modeStr = "MODE_OTHER";
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            ConfigDBModel dbModel = configDBAccess.getConfig("KEY_SDK_MODE");
            if(dbModel!=null){
                modeStr = dbModel.getValue();
            }
        } catch (Exception e) {
            LogUtil.i("ALCT", "getUploadLocationInterval failed, error is " + e.getMessage());
        }
        return modeStr;
    }


    /**
     * Static counterpart of getSdkMode that writes the same KEY_SDK_MODE key.
     */
    public static void saveSdkMode(Context context, String sdkMode) {
        LogUtil.i("ALCT", "saveSDKModel, mode is " + sdkMode);
        try {
            ConfigDBAccess configDBAccess = new ConfigDBAccess(context);
            configDBAccess.saveConfig("KEY_SDK_MODE", sdkMode);
        } catch (Exception e) {
            LogUtil.i("ALCT", "saveUploadLocationInterval failed, error is " + e.getMessage());
        }

    }

}
