/*
 * Turns string maps into JSON text for payloads sent to js, using one lazily created instance.
 */
package org.cocos2dx.javascript.Middleware;

import java.util.Map;

import org.json.JSONObject;

//payloads sent to js
public class SDKTools {
    /*实例对象*/
    private static SDKTools instance = null;//模式为单例模式

    public static SDKTools getInstance(){
        if(SDKTools.instance == null)
        {
            SDKTools.instance = new SDKTools();
        }
        return SDKTools.instance;
    }

    /**
     * The payload as JSON text, for example {"result":"1"}.
     */
    public String ToString(Map<String,String> info){
        // Values stay strings, so a result of 1 arrives as "1".
        return new JSONObject(info).toString();
    }
}
