package com.solvefen.adpps.unity;

import java.util.List;

/**
 * The ad list: the params of the Parse Config.
 */
public class AdResponse {
    /**
     * Gson fills these by field name; a key absent from the JSON leaves its field null.
     */
    public Status status;
    public List<AdItem> items;

    public static class Status {
        public boolean enabled;
    }
}
