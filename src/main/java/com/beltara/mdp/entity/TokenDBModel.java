/*
 * Maps one row of the token table, read-only through Lombok getters. TokenDao saves rows through
 * the public constructor and uses the generated id to find the newest one. ORMLite uses the
 * package-private constructor when reading rows back.
 */
package com.beltara.mdp.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import lombok.Getter;

/**
 * The token of one enterprise, with its "Bearer " prefix, expiry and refresh token.
 */
@Getter
@DatabaseTable(tableName = "token")
public class TokenDBModel {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String enterpriseCode;
    @DatabaseField
    private String token;
    @DatabaseField
    private Date expiryDate;
    @DatabaseField
    private String refreshToken;

    TokenDBModel() {
    }

    public TokenDBModel(String enterpriseCode, String token, Date expiryDate, String refreshToken) {
        this.enterpriseCode = enterpriseCode;
        this.token = token;
        this.expiryDate = expiryDate;
        this.refreshToken = refreshToken;
    }
}
