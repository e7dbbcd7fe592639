/*
 * Keeps one token row per enterprise, with a generated id that orders rows by age. Saving deletes
 * the enterprise's old row before inserting, so the new row gets the highest id and becomes the
 * newest token. Every method passes SQLException up to its caller.
 */
package com.beltara.mdp.dao;

import android.content.Context;

import com.beltara.mdp.entity.TokenDBModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Date;

/**
 * Tokens by enterprise. The empty enterprise code stands for the newest token, the one of the
 * enterprise the driver registered with last.
 */
public class TokenDao {
    private final Dao<TokenDBModel, Integer> dao;

    public TokenDao(Context context) throws SQLException {
        dao = DatabaseHelper.getInstance(context).getDao(TokenDBModel.class);
    }

    /**
     * Replaces the enterprise's token.
     */
    public void save(String enterpriseCode, String token, Date expiryDate, String refreshToken) throws SQLException {
        // Delete then create, not update, so the saved token moves to the top of the id order that
        // queryByEnterpriseCode sorts by.
        DeleteBuilder<TokenDBModel, Integer> old = dao.deleteBuilder();
        old.where().eq("enterpriseCode", enterpriseCode);
        old.delete();
        dao.create(new TokenDBModel(enterpriseCode, token, expiryDate, refreshToken));
    }

    public TokenDBModel queryByEnterpriseCode(String enterpriseCode) throws SQLException {
        if (enterpriseCode == null || enterpriseCode.isEmpty()) {
            // With a null or empty code there is no filter: the highest id wins, which is the
            // token saved last for any enterprise, and an empty table gives null.
            return dao.queryBuilder().orderBy("id", false).queryForFirst();
        }
        // With a code, the same descending id order picks that enterprise's newest row if there is
        // more than one.
        return dao.queryBuilder().orderBy("id", false).where().eq("enterpriseCode", enterpriseCode).queryForFirst();
    }

    public String getEnterpriseCode() throws SQLException {
        TokenDBModel newest = queryByEnterpriseCode("");
        // With no stored token this returns an empty string rather than null.
        return newest == null ? "" : newest.getEnterpriseCode();
    }

    public void delete(TokenDBModel model) throws SQLException {
        dao.delete(model);
    }

    public void clear() throws SQLException {
        // Deletes every token row, for all enterprises.
        dao.deleteBuilder().delete();
    }
}
