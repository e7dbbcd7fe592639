package com.zenvirix.model;

import java.util.List;

/**
 * A reply body whose data is a list; Gson fills it.
 */
public class HHSoftResponseListJson<T> {
    public List<T> data;
}
