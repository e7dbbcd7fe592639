/*
 * Opens the SDK's ORMLite SQLite database and creates its four tables when the file is first made.
 * One static instance is shared and rebuilt only when a different application context arrives.
 * TokenDao and ShipmentDao get their typed DAOs from it.
 */
package com.beltara.mdp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beltara.mdp.entity.ConfigDBModel;
import com.beltara.mdp.entity.LocationDBModel;
import com.beltara.mdp.entity.TokenDBModel;
import com.beltara.mdp.response.ShipmentDistanceResponse;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The SDK's own database, kept apart from the app's.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * onCreate makes a table for each class listed here, so a new entity left out of this array
     * has no table on a fresh install.
     */
    private static final Class<?>[] TABLES = {ConfigDBModel.class, TokenDBModel.class, LocationDBModel.class,
            ShipmentDistanceResponse.ShipmentDistance.class};
    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        // Database version 1: onCreate runs only when the file does not exist yet, so a table
        // added later never reaches an existing database.
        super(context, "mdp.db", null, 1);
        this.context = context;
    }

    /**
     * One helper per application.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Keeps the application context rather than an activity, so the singleton holds no screen;
        // any activity of the same app yields the same context and reuses the instance.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    /**
     * Shortcut for the config table's DAO, keyed by its generated integer id.
     */
    public Dao<ConfigDBModel, Integer> getDao() throws SQLException {
        return getDao(ConfigDBModel.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a failed table creation is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does nothing on a version change, so existing tables are left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
