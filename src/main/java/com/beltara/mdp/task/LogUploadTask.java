/*
 * Takes the buffered SDK log lines, Base64-encodes their UTF-8 bytes as one line and posts them
 * with the driver code, ignoring the reply.
 */
package com.beltara.mdp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.request.UploadLogRequest;
import com.beltara.mdp.util.HttpUtil;
import com.beltara.mdp.util.LogUtil;

import java.nio.charset.StandardCharsets;

/**
 * Uploads the SDK's log lines written since the last run as a text file.
 */
public class LogUploadTask extends AsyncTask<Void, Void, Void> {
    private final Context context;

    public LogUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // drain empties the buffer before the upload, so lines from a failed upload are not sent
        // again.
        String log = LogUtil.drain();
        if (!log.isEmpty()) {
            String fileData = Base64.encodeToString(log.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            HttpUtil.call(context, "POST", "logs", "", new UploadLogRequest(fileData, new ConfigStore().getDriverCode(context)), Object.class);
        }
        return null;
    }
}
