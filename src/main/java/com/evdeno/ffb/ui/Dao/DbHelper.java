package com.evdeno.ffb.ui.Dao;

import android.content.Context;

import org.xutils.DbManager;

/**
 * Configuration of the search history database. Each account (phone number) has its own
 * database file; no phone ("") gets a shared one.
 */
public class DbHelper {

    public static DbManager.DaoConfig getConfig(Context context, String phone) {
        return new DbManager.DaoConfig()
                .setDbDir(context.getDatabasePath("search").getParentFile())
                .setDbName("search_" + (phone == null ? "" : phone) + ".db")
                .setDbVersion(1);
    }
}
