/*
 * Stores search keywords per user and type in the t_search_history table, through one shared
 * instance and one DatabaseHelper built from the application context. Each method opens a
 * database, runs its query and closes it again, and the methods are synchronized so these open and
 * close cycles do not interleave within this object. saveKeyword avoids duplicate rows,
 * deleteKeyword clears a user's keywords of one type, and queryKeywords lists them.
 */
package com.aldarex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    private static SearchHistoryDao instance = null;
    /**
     * Static and set only on the first getInstance call, so a later context argument has no
     * effect.
     */
    private static DatabaseHelper helper;

    private SearchHistoryDao() {
    }

    public synchronized static SearchHistoryDao getInstance(Context context) {
        if (null == instance) {
            instance = new SearchHistoryDao();
            helper = new DatabaseHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * 保存关键字，如果产生重复，则更新
     */
    public synchronized void saveKeyword(String userID, String keyword, String type) {
        // A null or empty keyword is ignored and no row is written.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 得到一个可写的数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("t_search_history", null, "userID = ? and keyWords = ? and type = ?", new String[]{userID, keyword, type}, null, null, null);
        // ContentValues 对象用来存储存要存入表格的数据，类似于Map。
        ContentValues keys = new ContentValues();
        keys.put("keyWords", keyword);
        keys.put("type", type);
        keys.put("userID", userID);
        // A matching row is only updated with the same three values, so repeating a keyword leaves
        // exactly one row for that user, type and keyword.
        if (cursor.getCount() > 0) {
            db.update("t_search_history", keys, "userID = ? and keyWords = ? and type = ?", new String[]{userID, keyword, type});
        } else {
            db.insert("t_search_history", null, keys);
        }

        cursor.close();
        db.close();
    }

    public synchronized void deleteKeyword(String userID, String type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("t_search_history", null, "userID=? and type = ?", new String[]{userID, type}, null, null, null);
        // The count check skips the delete when no rows match; otherwise every keyword of that
        // user and type is removed.
        if (cursor.getCount() > 0) {
            db.delete("t_search_history", "userID=? and type = ?", new String[]{userID, "" + type});
        }
        cursor.close();
        db.close();

    }

    /**
     * 查询该用户指定类型的搜索历史
     *
     * @return 返回搜索历史记录
     */
    public synchronized List<String> queryKeywords(String userID, String type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // No order is given to the query, so the list follows the order SQLite returns the rows
        // in.
        Cursor cursor = db.query("t_search_history", null, "userID=? and type = ?", new String[]{userID, type}, null, null, null);
        //返回结果
        List<String> list = new ArrayList<String>();
        //取出cursor中的数据
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String keyword = cursor.getString(cursor.getColumnIndex("keyWords"));
                list.add(keyword);
            }
        }
        cursor.close();
        db.close();

        // If nothing matches, the list is returned empty rather than null.
        return list;
    }
}
