/*
 * Mutable holder for a contact request made of a name, an email and free-form user text, with no
 * validation in its setters.
 */
package com.torroto.audiobooks.Models;

public class ContactUsModel {
    String Name;
    String Email;
    String UserData;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUserData() {
        return UserData;
    }

    public void setUserData(String userData) {
        UserData = userData;
    }
}
