/*
 * Stores app settings and ad and promotion settings in one private SharedPreferences file, with a
 * getter and setter per key. Each constructor call points the static sharedPreferences at that
 * same file, so every instance reads what any instance wrote. Each setter takes a fresh editor
 * into the static spEditor, writes one key and commits synchronously, so the value is on disk
 * before it returns. Getters return fixed defaults for keys that were never written.
 */
package com.belnodor.shotgun;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Static and set only by the constructor, so at least one SharedPrefs must be constructed
     * before any getter or setter runs.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Replaced by a new editor on every setter call and never reused across calls, so each commit
     * writes only the one key just put.
     */
    private static SharedPreferences.Editor spEditor;
    //db name
    private final String DBNAME = "ShotGun";
    /**
     * These strings are the stored keys, so changing one leaves older saved values under the old
     * key, where no getter reads them.
     */
    private final String VIBRATE = "vibrate";
    private final String FLASH = "flash";
    private final String BACKCOLOR = "color";
    private final String SKINS = "skins";
    private final String SENSITIVITY = "sensitivity";
    private final String POLICY_READ = "policyRead";
    private final String ADDMOB="addmob";
    private final String ADDBUDDIES="addbuddies";
    private final String ADDBANNER="addbanner";
    private final String SHOWBACKADS="showbackads";
    private final String BACKCAMPAIGNAPPID="backCampaignAppId";
    private final String PROMOTEDAPPIMAGE="promotedappimage";
    private final String PROMOTEDAPPURL="promotedappurl";

    String addmob,addbuddies,addbanner;
    boolean policyRead;


    private Context context;

    public SharedPrefs(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; repeated construction returns the same
        // preferences file.
        sharedPreferences = this.context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);
    }

    public boolean isPolicyRead() {

        // Reads false until setPolicyRead(true) has been committed.
        return sharedPreferences.getBoolean(POLICY_READ,false);

    }

    public void setPolicyRead(boolean policyRead) {
        spEditor = sharedPreferences.edit();
        spEditor.putBoolean(POLICY_READ, policyRead);
        // commit() writes synchronously, unlike apply(), so a read right after this sees the new
        // value.
        spEditor.commit();
    }

    //for getting vibrate status
    public boolean getVibrateStatus() {
        // Vibration counts as on when nothing is stored, while flash defaults to off.
        return sharedPreferences.getBoolean(VIBRATE, true);
    }

    //for setting vibrate status
    public void setVibrateStatus(boolean status) {
        spEditor = sharedPreferences.edit();
        spEditor.putBoolean(VIBRATE, status);
        //commit the changes
        spEditor.commit();
    }


    //for getting flash status
    public boolean getFlashStatus() {
        return sharedPreferences.getBoolean(FLASH, false);
    }

    //for setting flash status
    public void setFlashStatus(boolean status) {
        spEditor = sharedPreferences.edit();
        spEditor.putBoolean(FLASH, status);
        //commit the changes
        spEditor.commit();
    }

    public int getBackColor() {
        // An unset colour reads as 0, the same as an explicitly stored 0.
        return sharedPreferences.getInt(BACKCOLOR, 0);
    }

    public int setBackColor(int status) {
        spEditor = sharedPreferences.edit();
        spEditor.putInt(BACKCOLOR, status);
        //commit the changes
        spEditor.commit();
        // Returns its argument unchanged, so setBackColor(3) stores 3 and also yields 3 for the
        // caller to use at once.
        return status;
    }

    public int getSkin() {
        return sharedPreferences.getInt(SKINS, 0);
    }

    public void setSkin(int status) {
        spEditor = sharedPreferences.edit();
        spEditor.putInt(SKINS, status);
        //commit the changes
        spEditor.commit();

    }

    public Boolean getSensitivity() {
        // Boxed return type; an unset key reads as true.
        return sharedPreferences.getBoolean(SENSITIVITY, true);
    }

    public void setSensitivity(Boolean status) {
        spEditor = sharedPreferences.edit();
        // putBoolean takes a primitive, so passing null here throws on unboxing before anything is
        // stored.
        spEditor.putBoolean(SENSITIVITY, status);
        //commit the changes
        spEditor.commit();
    }

    public String getAddmob() {
        // This default applies only until setAddmob stores a value, which then takes its place.
        return sharedPreferences.getString(ADDMOB, "ca-app-pub-0000000000000000/0000000000");
    }

    public  void setAddmob(String status) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(ADDMOB, status);
        //commit the changes
        spEditor.commit();
    }

    public  String getAddbuddies() {
        // Kept as a String, so callers needing a number must parse it; the default is "1".
        return sharedPreferences.getString(ADDBUDDIES, "1");
    }

    public void setAddbuddies(String status) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(ADDBUDDIES, status);
        //commit the changes
        spEditor.commit();
    }

    public String getAddbanner() {
        return sharedPreferences.getString(ADDBANNER, "ca-app-pub-0000000000000000/1111111111");
    }

    public  void setAddbanner(String status) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(ADDBANNER, status);
        //commit the changes
        spEditor.commit();
    }

    public  String getPromotedappimage() {
        return sharedPreferences.getString(PROMOTEDAPPIMAGE, "http://promo.example/images/bannercallrecorder.png");
    }

    public  void setPromotedappimage(String status) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(PROMOTEDAPPIMAGE, status);
        //commit the changes
        spEditor.commit();
    }

    public  String getPromotedappurl() {
        return sharedPreferences.getString(PROMOTEDAPPURL, "https://play.google.com/store/apps/details?id=com.mimi.callrecorder&hl=en");
    }

    public void setPromotedappurl(String status) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(PROMOTEDAPPURL, status);
        //commit the changes
        spEditor.commit();
    }

    public String getShowbackads() {
        return sharedPreferences.getString(SHOWBACKADS,"");
    }

    public void setShowbackads(String string) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(SHOWBACKADS,string);
        spEditor.commit();

    }

    public String getBackCampaignAppId() {
        // An unset campaign id reads as the string "0".
        return sharedPreferences.getString(BACKCAMPAIGNAPPID, "0");
    }

    public void setBackCampaignAppId(String string) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(BACKCAMPAIGNAPPID, string);
        //commit the changes
        spEditor.commit();
    }
}
