/*
 * Maps page type strings to activity classes and keeps a separate list of known page keys, both in
 * static collections shared by every PageRouter. registerPages must run before lookups, or
 * getPageClass returns null and hasPageKey returns false.
 */
package com.talneren.colorfulfund.router;

import com.talneren.colorfulfund.activity.ZRActivityDuoCaiBao;
import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.invest.ZRActivityInvestGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageRouter {

    private static PageRouter instance = null;
    private static List<String> pageKeys = new ArrayList<String>();
    private static HashMap<String, Class> routes = new HashMap<String, Class>();

    /**
     * Builds the single instance lazily; synchronized so two threads cannot both see null and
     * create two.
     */
    public static final synchronized PageRouter getInstance(){
        if (instance == null){
            instance = new PageRouter();
        }
        return instance;
    }

    /**
     * Each call appends the three keys again; duplicates do not change what hasPageKey returns.
     */
    public void registerPages(){
        pageKeys.add("fundrating");
        pageKeys.add("poallocation");
        pageKeys.add("duocaiBao");
        routes.put("duocaiBao", ZRActivityDuoCaiBao.class);
        routes.put("poInfo", ZRActivityMain.class);
        routes.put("periodicInvest", ZRActivityInvestGroup.class);

    }

    /**
     * Returns null for any type not put into routes.
     */
    public Class getPageClass(String type){
        return routes.get(type);
    }

    /**
     * Linear scan with equals; type must not be null, since equals is called on it.
     */
    public boolean hasPageKey(String type){
        for(String key : pageKeys){
            if (type.equals(key)){
                return true;
            }
        }
        return false;
    }

}
