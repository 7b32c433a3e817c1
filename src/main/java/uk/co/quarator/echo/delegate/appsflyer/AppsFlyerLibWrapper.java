/*
 * Thin pass-through around the AppsFlyerLib singleton, fetched once in the constructor; each
 * method forwards its arguments unchanged to that instance.
 */
package uk.co.quarator.echo.delegate.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

public class AppsFlyerLibWrapper {

    /**
     * Public so callers can reach library calls this class does not forward, such as the UID
     * lookup AppsFlyerDelegate makes.
     */
    public AppsFlyerLib instance;

    public AppsFlyerLibWrapper(){
        instance = AppsFlyerLib.getInstance();
    }

    void init(String key, AppsFlyerConversionListener callback, Context context){
        instance.init(key, callback, context);
    }

    void start(Context context){
        instance.start(context);
    }

    void setCustomerUserId(String customerUserId){
        instance.setCustomerUserId(customerUserId );
    }

    void setAppId(String appId){
        instance.setAppId(appId);
    }

    void setAdditionalData(HashMap<String,Object> customData){
        instance.setAdditionalData(customData);
    }
}
