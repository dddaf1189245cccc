/*
 * Holds an emergency contact: an id, a name, a phone number and a StorageDrawable that pairs the
 * picture with its bitmap storage id. The picture and id getters read straight through that
 * wrapper, so a contact built with a null wrapper fails on them.
 */
package de.talnolor.emergencycontact.storage.room;

import android.graphics.drawable.Drawable;

import haf.StorageDrawable;

public class EmergencyContact {

    private int uid;

    private String name;

    private String phoneNumber;

    private StorageDrawable storageDrawable;

    /**
     * Copies the id, name and number, but wraps the source's drawable in a new StorageDrawable
     * with -1 instead of the source's bitmap storage id.
     */
    public EmergencyContact(EmergencyContact storableContact) {
        uid = storableContact.getUid();
        name = storableContact.getName();
        phoneNumber = storableContact.getPhoneNumber();
        storageDrawable = new StorageDrawable(storableContact.getDrawable(), -1);
    }

    public EmergencyContact(String name, String phoneNumber, StorageDrawable bitmapWrapper) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.storageDrawable = bitmapWrapper;
    }

    public int getBitmapStorageId() {
        return storageDrawable.bitmapStorageId;
    }

    public Drawable getDrawable() {
        return storageDrawable.drawable;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public StorageDrawable getStorageDrawable() {
        return storageDrawable;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Replacing the picture also resets the bitmap storage id to -1.
     */
    public void setDrawable(Drawable drawable) {
        this.storageDrawable = new StorageDrawable(drawable, -1);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
