/*
 * Wraps one private SharedPreferences file named "appdata" with typed getters and setters for page
 * numbers, a launch count, credits, the user's mail, several string flags, three fixed ad strings
 * and a text size. Every setter saves with commit(), which writes synchronously on the calling
 * thread, and every getter returns a fixed default when its key is absent. Keys chosen by callers
 * share one namespace with the fixed keys such as "launch" and "usermail".
 */
package com.pellaria.hindismsmessage.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    /**
     * Android keeps one SharedPreferences instance per file name in a process, so several Prefs
     * objects see the same data.
     */
    SharedPreferences prefs;


    public Prefs(Context ctx) {
        prefs = ctx.getSharedPreferences("appdata", Context.MODE_PRIVATE);
    }

    /**
     * The tab name itself is the key, so each tab keeps its own page, and a tab never saved reads
     * as 0 in getPage.
     */
    public void addPage(int number, String tab) {

        SharedPreferences.Editor edit = prefs.edit();
        // If this key already holds a string, for example one written by addStart, a later getInt
        // on it throws ClassCastException.
        edit.putInt(tab, number);
        edit.commit();
    }

    public int getPage(String tab) {
        int num = prefs.getInt(tab, 0);
        return num;
    }

    public void addAppCount(int count) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("launch", count);
        edit.commit();
    }

    public int getAppCount() {
        int num = prefs.getInt("launch", 0);
        return num;
    }

    public void addCredit(String userCredit, int num) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(userCredit, num);
        edit.commit();
    }

    public int getCredit(String credit) {
        int num = prefs.getInt(credit, 0);
        return num;
    }

    public void addUserMail(String mail) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("usermail", mail);
        edit.commit();
    }

    public String getUserMail() {
        // "nomail" stands for no saved address, so callers can tell that case from a stored one.
        String mail = prefs.getString("usermail", "nomail");
        return mail;
    }

    public void addStart(String app, String coun) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(app, coun);
        edit.commit();
    }

    public String getStart(String key) {
        String coun = prefs.getString(key, "0");
        return coun;
    }

    public void addDay(String key, String num) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, num);
        edit.commit();
    }

    public String getDay(String key) {
        String num = prefs.getString(key, "0");
        return num;
    }

    public void addFirst(String key,String a){
        SharedPreferences.Editor edit =prefs.edit();
        edit.putString(key,a);
        edit.commit();
    }

    public String getFirst(String key){
        // "first" comes back only while the key has never been written.
        String str=prefs.getString(key,"first");
        return str;
    }
    public void addCopy(String key,String str){
        SharedPreferences.Editor edit =prefs.edit();
        edit.putString(key,str);
        edit.commit();
    }

    public String getCopy(String key){
        String a=prefs.getString(key,"a");
        return a;
    }

    /**
     * The getter below uses the same literal as its default, so getAds1 returns this value whether
     * or not this setter has run; the same holds for the ads2 and adstest pairs.
     */
    public void setAds1(){
        SharedPreferences.Editor edit=prefs.edit();
        edit.putString("ads1","F/Iw/YZVXrHU5J9bVtfDfzGdS5tlp2ywpvpurPO2xzxrEnHy6uT+GuXSjNGH/Fd/");
        edit.commit();
    }
    public String getAds1(){
        String str=prefs.getString("ads1","F/Iw/YZVXrHU5J9bVtfDfzGdS5tlp2ywpvpurPO2xzxrEnHy6uT+GuXSjNGH/Fd/");
        return  str;
    }

    public void setAds2(){
        SharedPreferences.Editor edit=prefs.edit();
        edit.putString("ads2","F/Iw/YZVXrHU5J9bVtfDfzCXyQmFliyN73ifGAgzZXo06fO+ZCmDPpOdcwqcGrN0");
        edit.commit();
    }
    public String getAds2(){
        String str=prefs.getString("ads2","F/Iw/YZVXrHU5J9bVtfDfzCXyQmFliyN73ifGAgzZXo06fO+ZCmDPpOdcwqcGrN0");
        return  str;
    }
    public void setAdsTest(){
        SharedPreferences.Editor edit=prefs.edit();
        edit.putString("adstest","OnPLw2CEaQikMpmc2Z84z7nHpFnNreDUAkRvlGYuIcU3o66LVDsaxSPAm4HLRJrC");
        edit.commit();
    }

    public String getAdsTest(){
        String str=prefs.getString("adstest","OnPLw2CEaQikMpmc2Z84z7nHpFnNreDUAkRvlGYuIcU3o66LVDsaxSPAm4HLRJrC");
        return  str;
    }
    public void setTxtSize(int size){
        SharedPreferences.Editor edit=prefs.edit();
        edit.putInt("txtsize",size);
        edit.commit();
    }

    public Integer getTxtSize(){
        // 15 is returned until setTxtSize stores a value, and the int is boxed into the Integer
        // return type.
        int size=prefs.getInt("txtsize",15);
        return size;
    }

}
