/*
 * Mixed helpers: encoding a photo as a Base64 JPEG data URI after a two-pass, size-limited decode,
 * building location parameters, opening a URI in another app, building order actions and launching
 * the camera. The menu builder reads the role through UserSession and picks one branch per role,
 * each returning its own list in the order items are added. captureImage opens the camera only
 * once storage read permission is granted.
 */
package com.aldarex.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.aldarex.R;

import app.util.PreferenceStore;
import app.util.SafeParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtils {

    public static String encodeImageToBase64(String imagePath){
        // The image is decoded with a sample size aimed at about 480x800, then compressed as JPEG
        // at quality 40. A file that can't be decoded gives a null bitmap, and compress then
        // throws NullPointerException.
        Bitmap orgBmp = decodeSampledBitmap(imagePath);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        orgBmp.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        byte[] bytes=outputStream.toByteArray();
        // NO_WRAP keeps the Base64 text on one line, so it joins the data-URI prefix as a single
        // token.
        String img_encoded = Base64.encodeToString(bytes,Base64.NO_WRAP);
        String img="data:image/jpeg;base64,"+img_encoded;
        return img;
    }
    /**
     * 计算图片的采样率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Only images larger than the target on either side are sampled. Example: 1200 wide by
        // 1600 high against 480x800 gives widthRatio round(2.5)=3 and heightRatio 2, so 2 is
        // returned and each side is halved to 600x800.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * 生成定位参数（经纬度、城市、地址）
     *
     */
    public static Map<String,String> buildLocationParams(Context context){
        // All four keys get defaults ("0" coordinates, empty city and address) before
        // PreferenceStore.fillFromPreferences receives the map, and that same map is returned.
        Map<String, String> map = new HashMap<>();
        map.put("la","0");
        map.put("lo","0");
        map.put("city","");
        map.put("location_address","");
        PreferenceStore.fillFromPreferences(context,map);
        return map;
    }

    /**
     * 按照大小压缩图片
     *
     * @param imagePath 图片地址
     * @return 缩放后的图片
     */
    private static Bitmap decodeSampledBitmap(String imagePath) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without pixels.
        // inJustDecodeBounds must be reset before the second decode, or that decode would return
        // no bitmap either.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }
    /**
     * 打开链接
     *
     * @param context 上下文
     * @param url     要打开的地址
     */
    public static void openUrl(Context context,String url){
        // The argument is any URI string. ACTION_VIEW picks the handler by the scheme.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,uri);
        // EXTRA_APPLICATION_ID tells a browser which app opened the link, so links from this app
        // can reuse the same browser window.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID,context.getPackageName());
        // If no app handles the URI, the exception is caught and logged, and the call returns
        // quietly.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("wu","Activity was not found for intent, "+intent.toString());
        }
    }

    // 根据角色和订单状态生成可操作的菜单项
    public static List<String> buildMenuItems(Context context, String status, String isCancel, String cancelType, String payStatus,
                                               String isComment, String fillImage, String ticketImageUrl) {
        // The role comes from the cached driver type: 1 to 4, or 0 when unknown, which falls
        // through to the final report-only list.
        int roleType = UserSession.getRoleType(context);
        Log.e("roleType", roleType + "");
        List<String> list = new ArrayList<>();
        // Roles 3 and 4 share this branch. Example: status "1", isCancel "1", cancelType "2" gives
        // switch driver, refuse cancel, agree offline, then complaint, which ends every list here.
        if (3 == roleType || 4 == roleType) {
            if ("0".equals(status) || "1".equals(status)) {
                list.add(context.getString(R.string.switch_driver));
            }
            // && binds tighter than ||, so this reads (status 0 and isCancel 0) or (status 1 and
            // isCancel 0).
            if ("0".equals(status) && "0".equals(isCancel) || "1".equals(status) && "0".equals(isCancel)) {
                list.add(context.getString(R.string.order_cancel));
            }
            // cancelType may be anything but "0", including null.
            if ("1".equals(status) && "1".equals(isCancel) && !"0".equals(cancelType)) {
                list.add(context.getString(R.string.refused_to_cancel));
                list.add(context.getString(R.string.line_down_agrees));
            }
            if ("2".equals(status)) {
                list.add(context.getString(R.string.check_receipt));
            }
            // Only payStatus "2" suppresses this. Null or any other value allows it.
            if (!"2".equals(payStatus) && ("3".equals(status) || "4".equals(status))) {
                list.add(context.getString(R.string.urge_remittance));
            }
            list.add(context.getString(R.string.file_a_complaint));
            return list;
        }

        // Role 2 with status "1": isCancel "0" offers cancel and load, "1" with cancelType not "0"
        // offers refuse and agree, and "2" offers only load.
        if (2 == roleType) {
            if ("1".equals(status)) {
                if ("0".equals(isCancel)) {
                    list.add(context.getString(R.string.order_cancel));
                }
                if (!"0".equals(cancelType) && "1".equals(isCancel)) {
                    list.add(context.getString(R.string.refused_to_cancel));
                    list.add(context.getString(R.string.line_down_agrees));
                }
                if ("0".equals(isCancel) || "2".equals(isCancel)) {
                    list.add(context.getString(R.string.go_to_load));
                }
            }
            if ("2".equals(status)) {
                list.add(context.getString(R.string.go_to_discharge));
            }
            if ("2".equals(status)) {
                list.add(context.getString(R.string.check_receipt));
            }
            // status is read as an int with 0 as the fallback, so only statuses 2 to 4 reach the
            // image checks. A missing fillImage adds one item, and statuses 3 and 4 also check
            // ticketImageUrl.
            int intStatus = SafeParser.parseIntOrDefault(status,0);
            if (intStatus > 1 && intStatus < 5) {
                if (TextUtils.isEmpty(fillImage)) {
                    list.add(context.getString(R.string.go_to_upload));
                }
                if(intStatus > 2) {
                    if (TextUtils.isEmpty(ticketImageUrl)) {
                        list.add(context.getString(R.string.go_to_upload_1));
                    }
                }
            }
            // Statuses 3 to 8 with isComment "0".
            if (("3".equals(status) || "4".equals(status) || "5".equals(status)
                    || "6".equals(status) || "7".equals(status) || "8".equals(status)) && "0".equals(isComment)) {
                list.add(context.getString(R.string.evaluate_driver));
            }
            // Unlike roles 3 and 4, role 2 needs both status "7" and payStatus exactly "0".
            if ("7".equals(status) && "0".equals(payStatus)) {
                list.add(context.getString(R.string.urge_remittance));
            }
            list.add(context.getString(R.string.file_a_complaint));
            return list;
        }

        // Role 1 ends with both complaint and abnormal report. Example: status "3", empty
        // fillImage, ticketImageUrl set and isComment "0" gives upload, evaluate, complaint,
        // report.
        if (1 == roleType) {
            if ("1".equals(status)) {
                list.add(context.getString(R.string.go_to_load));
            }
            if ("2".equals(status)) {
                list.add(context.getString(R.string.go_to_discharge));
            }
            int intStatus = SafeParser.parseIntOrDefault(status,0);
            if (intStatus > 1 && intStatus < 5) {
                if (TextUtils.isEmpty(fillImage)) {
                    list.add(context.getString(R.string.go_to_upload));
                }
                if(intStatus > 2) {
                    if (TextUtils.isEmpty(ticketImageUrl)) {
                        list.add(context.getString(R.string.go_to_upload_1));
                    }
                }
            }
            // Any status other than "1" or "2", including null or non-numeric ones, allows
            // evaluation here, unlike role 2's fixed list of 3 to 8.
            if (!("1".equals(status) || "2".equals(status))) {
                if ("0".equals(isComment)) {
                    list.add(context.getString(R.string.evaluate_driver));
                }
            }
            list.add(context.getString(R.string.file_a_complaint));
            list.add(context.getString(R.string.report_an_abnormal));
            return list;
        }
        // Role 0 gets only the abnormal report.
        list.add(context.getString(R.string.report_an_abnormal));
        return list;
    }

    /**
     * 拍照，未获得读取存储权限时先申请权限
     */
    public static void captureImage(Activity activity, String path, int type) {
        // Without storage read permission this only requests it with code 10086 and returns
        // without opening the camera, so the caller must call again once the permission result
        // arrives.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10086);

        } else {
            //Permission Granted
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With an empty path no EXTRA_OUTPUT is set, and the camera returns only a small
            // bitmap in the result data.
            if (!TextUtils.isEmpty(path)) {
                File filePhoto = new File(path);
                Uri imageUri;
                // From API 24 a file Uri handed to another app throws FileUriExposedException. So
                // a FileProvider content Uri is used, with authority package name plus
                // ".FileProvider", which must match a provider the app declares.
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", filePhoto);
                } else {
                    imageUri = Uri.fromFile(filePhoto);
                }

                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(intentCamera, type);
        }
    }
}
