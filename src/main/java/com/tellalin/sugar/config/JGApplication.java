/*
 * Holds app-wide session and config state in static fields that any screen reads and writes
 * through static accessors. onCreate sets the application instance and its context. The token
 * setters turn null into an empty string, so a reader never gets a null token. The video cache
 * proxy is built on first request and then shared. init starts push binding and runs at most once
 * per instance.
 */
package com.tellalin.sugar.config;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.entity.MemberShowBean;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.utlis.PushFactory;

/**
 * The application: the session (token, cached user), the system and member-show config, and the
 * video cache proxy.
 */
public class JGApplication extends BaseApplication {

    /**
     * Set in onCreate, so it is null for anything that runs before the application has been
     * created.
     */
    public static Context context;

    private static JGApplication instance;
    private static String access_token = "";
    private static String refresh_token = "";
    /**
     * Null until setConfigSystem is called, so readers must allow for null.
     */
    private static ConfigSystem configSystem;
    private static UserDetailsBean userDetailsBean;
    private static MemberShowBean memberShowBean;
    /**
     * Starts as the string "false". The setter stores whatever string it receives, including null.
     */
    private static String memberSupplyDemand = "false";
    private static HttpProxyCacheServer proxy;
    /**
     * Makes repeated init calls return at once, so push binding happens only once.
     */
    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    public static JGApplication getInstance() {
        return instance;
    }

    /**
     * Starts what waits for privacy consent: the push registration of the signed-in user.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // An empty stored id means no one is signed in, and push binding is skipped.
        String userId = SPUtils.get(this, "userId", "");
        if (!userId.isEmpty()) {
            PushFactory.bindAccount(userId);
        }
    }

    public static String getAccess_token() {
        return access_token;
    }

    public static void setAccess_token(String access_token) {
        JGApplication.access_token = access_token == null ? "" : access_token;
    }

    public static void setRefresh_token(String refresh_token) {
        JGApplication.refresh_token = refresh_token == null ? "" : refresh_token;
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    /**
     * The signed-in user's details, or null when logged out.
     */
    public static UserDetailsBean getUserDetailsBean() {
        return userDetailsBean;
    }

    public static void setUserDetailsBean(UserDetailsBean userDetailsBean) {
        JGApplication.userDetailsBean = userDetailsBean;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    /**
     * "true" when supply/demand posts are bought through the combined supply/demand membership.
     */
    public static String getMemberSupplyDemand() {
        return memberSupplyDemand;
    }

    public static void setMemberSupplyDemand(String memberSupplyDemand) {
        JGApplication.memberSupplyDemand = memberSupplyDemand;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Built from the application context, so the cached proxy does not keep an activity
            // alive.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
