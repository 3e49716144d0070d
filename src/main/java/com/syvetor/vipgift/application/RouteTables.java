package com.syvetor.vipgift.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.utils.Consts;

import java.util.HashSet;
import java.util.Set;

/**
 * ARouter finds its route tables by scanning the APK's dex files (or through a build plugin this Maven
 * build does not have). Instead this names the tables that the annotation processor made for this app
 * (module "app", see -AAROUTER_MODULE_NAME in pom.xml) and arouter-api's own, and stores them where
 * ARouter keeps its table list for a start with an unchanged version; ARouter.init then loads them,
 * so the app's activity routes and providers resolve.
 */
final class RouteTables {

    /** The module name given to arouter-compiler (pom.xml, -AAROUTER_MODULE_NAME). */
    private static final String[] MODULES = {"app", "arouterapi"};
    private static final String[] KINDS = {"Root", "Providers", "Interceptors"};

    private RouteTables() {
    }

    static void install(Context context) {
        Set<String> tables = new HashSet<>();
        for (String module : MODULES) {
            for (String kind : KINDS) {
                String name = Consts.ROUTE_ROOT_PAKCAGE + "." + Consts.SDK_NAME + "$$" + kind + "$$" + module;
                try {
                    Class.forName(name, false, RouteTables.class.getClassLoader());
                    tables.add(name);
                } catch (ClassNotFoundException e) {
                    // this module has no table of this kind
                }
            }
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences sp = context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE);
            sp.edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
