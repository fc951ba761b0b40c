package com.torroto.audiobooks;

public class URLs {
    public static int appInfoId = 44;
    /**
     * Endpoints are built by plain concatenation, so both bases must keep their trailing slash.
     */
    private static final String baseURL = "https://api.vendor-site.example/api/Public/v2/";
    private static final String baseURL1 = "https://api.vendor-site.example/api/Books/";
    /**
     * Uses baseURL1, unlike the other endpoints.
     */
    public static String getHomeData = baseURL1 + "PDFBooks/List";
    public static String search = baseURL + "Books/PDFBookSearch";


    public static String login = baseURL + "Login/AudioBooks";
    public static String forgot_password = baseURL + "AudioBooks/ForgotPassword";

    public static String validate_user = baseURL + "AudioBooks/Validation";
    public static String send_activation_code = baseURL + "AudioBooks/Activation";

    public static String register = baseURL + "Registration/AudioBooks";

    public static String getOtherApps = baseURL + "app/Android";
    public static String updateProfile = baseURL + "AudioBooks/UpdateInfo";
    /**
     * A full address that sits outside both bases.
     */
    public static String connect_us = "http://pubmed.vendor-site.example/pubmed/ContactUs";
    public static String saveFavorite = baseURL + "Update/FV/App";
    public static boolean IS_PREMIUM = false;


}
