/*
 * Wraps a list of transaction rows; setList keeps the caller's reference and getList returns it,
 * null until set.
 */
package com.aldarex.model;

import java.util.List;

public class TransactionRecordsInfo {

    private List<TransactionRecordsListInfo> list;

    public List<TransactionRecordsListInfo> getList() {
        return list;
    }

    public void setList(List<TransactionRecordsListInfo> list) {
        this.list = list;
    }
}
