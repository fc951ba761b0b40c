/*
 * Mutable holder for a user account: id, activation code, names, email, mobile number, user name,
 * password and status, each stored unchanged by its setter.
 */
package com.torroto.audiobooks.Models;

public class UserModel {

    /**
     * UserId is an int and reads 0 until set.
     */
    int UserId;
    String ActivationCode;
    String FirstName;
    String LastName;
    String EmailId;
    /**
     * The mobile number is kept as a string, so a value like "+0123" keeps its plus sign and
     * leading zero.
     */
    String MobileNo;
    String UserName;
    /**
     * Password and ActivationCode are ordinary strings that their getters return exactly as
     * stored; this class applies no hashing or checks.
     */
    String Password;
    /**
     * Status is free text, and no set of allowed values is enforced.
     */
    String Status;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getActivationCode() {
        return ActivationCode;
    }

    public void setActivationCode(String activationCode) {
        ActivationCode = activationCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
