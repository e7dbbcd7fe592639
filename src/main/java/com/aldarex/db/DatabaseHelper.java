/*
 * Defines the SQLite database lian.db at schema version 2 and its tables for resumable upload
 * tasks, their files and search history. A fresh install creates the base tables and then runs the
 * same upgrade steps as an existing install, so both end with the same schema. onUpgrade applies
 * one migration per version step, keyed by the version being left.
 */
package com.aldarex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirix.hhsoftsdkkit.utils.LogUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "lian.db";
    private static final int VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table t_resuamable_upload ( id integer primary key autoincrement, user_id text," + "title text , " + "is_sync text, " + "video_duration text,"
                + "add_time text," + "spare_first text, " + "spare_second text, spare_third text)");
        db.execSQL("create table t_resuamable_upload_file ( id integer primary key autoincrement, task_id text , local_file_path text , oss_save_file_path text,"
                + "is_upload text," + "spare_first text, " + "spare_second text, spare_third text)");
        db.execSQL("create table t_search_history(id integer primary key autoincrement,  userID integer,  type integer, keyWords text )");
        // Running the upgrades from version 1 gives new installs the t_usertrain_history table,
        // which would otherwise exist only on upgraded databases.
        onUpgrade(db, 1, VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("db11", "onUpgrade==oldVersion==" + oldVersion + ",newVersion==" + newVersion);
        // Each loop pass upgrades from version i to i+1; for example, going from 1 to 2 runs case
        // 1 once. A new version needs VERSION raised and a case for the version before it.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    db.execSQL("create table t_usertrain_history(id integer primary key autoincrement,  sectionId text," +
                            "  timeType text," +
                            "  usertraininfo text)");
                    LogUtils.log("db22", "onUpgrade==oldVersion==" + oldVersion + ",newVersion==" + newVersion);
                    break;
                default:
                    break;
            }
        }
    }
}
