/*
 * Stores string settings as ConfigDBModel rows through an ORMLite DAO obtained from
 * DatabaseHelper, reading a key from its newest row and writing by updating that row or inserting
 * a new one.
 */
package com.beltara.mdp.dao;

import android.content.Context;

import com.beltara.mdp.entity.ConfigDBModel;
import com.beltara.mdp.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ConfigDBAccess {

    private Dao<ConfigDBModel, Integer> dao;

    /**
     * If DatabaseHelper throws, the error is only logged and dao stays null.
     */
    public ConfigDBAccess(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void saveConfig(String key, String value) throws SQLException {
        // Reusing the row returned by getConfig lets createOrUpdate overwrite it instead of adding
        // a second row for the same key.
        ConfigDBModel configDBModel = getConfig(key);
        if (configDBModel == null) {
            configDBModel = new ConfigDBModel(key, value);
        } else {
            configDBModel.setValue(value);
        }
        dao.createOrUpdate(configDBModel);
    }


    public ConfigDBModel getConfig(String key) throws SQLException {
        QueryBuilder<ConfigDBModel, Integer> builder = dao.queryBuilder();
        builder.limit((long) 1);
        builder.where().eq("key", key);
        // Sorting by id descending with a limit of one returns the most recently inserted row when
        // several rows share the key.
        builder.orderBy("id", false);
        List<ConfigDBModel> list = dao.query(builder.prepare());
        ConfigDBModel configDBModel = null;
        if (list != null && list.size() > 0) {
            configDBModel = list.get(0);
        }

        LogUtil.i("ALCT","Query key is "+key+", value is "+ configDBModel);

        return configDBModel;
    }
}
